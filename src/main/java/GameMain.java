/*
 * Holds the app's shared runtime state as statics. loadConfig copies application properties into
 * flags across Input, Settings, Online and this class, loadState and saveState keep a small record
 * in slot 0, and onResize derives the logical screen size and back buffers. runGameLoop is the
 * frame loop, run by the thread that startGameThread creates on screen; each pass processes events
 * and updates Game under the midlet lock, then renders through paint, either into the back buffer
 * or straight to the canvas. pauseGame and startGameThread hand the loop between threads through
 * gameThread and runningThread. midlet must be set before createCanvas or readProperty is called.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameMain{
	/**
	 * Index 0 holds the upsell-enabled flag and index 2 the demo-enabled flag, both set in
	 * loadConfig.
	 */
	public static final boolean[] flags = new boolean[3];
	public static byte downloadFormat = 0;
	public static boolean networkEnabled = false;
	public static boolean networkAvailable = false;
	public static GameCanvas screen;
	public static Ghero5 midlet;
	public static Display disp;
	public static Thread[] workerThreads = new Thread[13];
	public static int workerID;

	/**
	 * Reads the height adjustment and forced orientation before the first onResize, because
	 * onResize uses both to size the screen and buffers.
	 */
	public static GameCanvas createCanvas(){
		screen = new GameCanvas();
		disp = Display.getDisplay(midlet);
		canvasVariance = Integer.parseInt(GameMain.readProperty("Glu-Canvas-Variance", "0"));
		forcedOrientation = GameMain.readProperty("Glu-Force-Orientation", null);
		onResize(screen.getWidth(), screen.getHeight());
		PlayState.initialized = false;
		return screen;
	}

	public static void collectGarbage(){
		System.gc();
	}

	/**
	 * With subset true only the demo and network-notification flags are read, so the call can be
	 * repeated; with false the full set is loaded, and both paths set onlyTwoDifficulties.
	 */
	public static void loadConfig(boolean subset){
		if (subset) {
			// Load any post-init-progress-screen properties (so this method can be called twice)
			flags[2] = Utils.parseBoolean(GameMain.readProperty("Glu-Demo-Enabled", null));
			networkNotify = Utils.parseBoolean(GameMain.readProperty("Glu-Network-Notification", "false"));
		} else {
			GameMain.version = GameMain.readProperty("MIDlet-Version", "1.0.0");
			Assets.setLocale(GameMain.readProperty("Glu-Locale", null));
			// The key codes default to -6, -7 and -8 when the property is absent; a present but
			// non-numeric value makes Integer.parseInt throw out of this method.
			Input.leftKeyCode = Integer.parseInt(GameMain.readProperty("Glu-Left-Key-Code", String.valueOf(-6)));
			Input.rightKeyCode = Integer.parseInt(GameMain.readProperty("Glu-Right-Key-Code", String.valueOf(-7)));
			Input.backKeyCode = Integer.parseInt(GameMain.readProperty("Glu-Back-Key-Code", String.valueOf(-8)));
			Input.leftKeyOffset = Integer.parseInt(GameMain.readProperty("Glu-Left-Key-Offset", "0"));
			Input.rightKeyOffset = Integer.parseInt(GameMain.readProperty("Glu-Right-Key-Offset", "0"));
			Input.releaseAllKeys = Utils.parseBoolean(GameMain.readProperty("Glu-Release-All-Keys", null));
			Input.setSoftkeyReverse(Utils.parseBoolean(GameMain.readProperty("Glu-Softkey-Reverse", null)));
			String keyranges = GameMain.readProperty("Glu-Key-Trans", null);
			if (keyranges != null && !keyranges.equals("")) {
				try {
					String[] ranges = Utils.split(keyranges, ' ');
					// Only an even number of integers is accepted, e.g. "10 20 30 40" gives four
					// values while "10 20 30" is dropped; a non-integer also leaves
					// Input.keyTranslation unchanged.
					if ((ranges.length & 1) == 0) {
						int[] intranges = new int[ranges.length];
						for (int i = 0; i < intranges.length; ++i) {
							intranges[i] = Integer.parseInt(ranges[i]);
						}
						Input.keyTranslation = intranges;
					}
				} catch (Exception e) {
				}
			}
			String controlDef = GameMain.readProperty("Glu-Control-Table", null);
			if (controlDef != null && !controlDef.equals("")) {
				try {
					// The table is split on '~' and copied slot by slot; an exception stops the
					// copy, keeping the slots already written.
					String[] newTable = Utils.split(controlDef, '~');
					for (int i = 0; i < newTable.length || i < controlTable.length; i++)
						controlTable[i] = newTable[i];
				} catch (Exception e) {
				}
			}else {
				// Without a configured table, and only once Game.state is past 4, the eleven slots
				// are filled from localized strings; otherwise they keep their previous values.
				if (Game.state > 4) {
					controlTable[0] = Assets.getString(570360193);
					controlTable[1] = Assets.getString(570360385);
					controlTable[2] = Assets.getString(570360213);
					controlTable[3] = Assets.getString(570360193);
					controlTable[4] = Assets.getString(570360385);
					controlTable[5] = Assets.getString(570360213);
					controlTable[6] = Assets.getString(570360274);
					controlTable[7] = Assets.getString(570360318);
					controlTable[8] = Assets.getString(570360343);
					controlTable[9] = Assets.getString(570360393);
					controlTable[10] = Assets.getString(570360186);
			    }
			}
			GameMain.wapType = GameMain.readProperty("Glu-Wap-Type", "0");
			// flags[2] is set only by the subset branch, so Demo.init runs here only if a subset
			// call came earlier.
			if (flags[2]) Demo.init();
			ignoreNotify = Utils.parseBoolean(GameMain.readProperty("Glu-Ignore-Notify", null));
			flags[0] = Utils.parseBoolean(GameMain.readProperty("Glu-Upsell-Enabled", null));
			// Upsell mode 2 and its URL are set only when upsell is enabled; otherwise upsellMode
			// keeps its default of -1.
			if (flags[0]) {
				upsellMode = 2;
				upsellUrl = GameMain.readProperty("Glu-Upsell-URL", null);
			}
			doubleBuffer = Utils.parseBoolean(GameMain.readProperty("Glu-Use-Double-Buffer", null));
			// The pixel-doubling mode is read only with double buffering on; otherwise it stays 0,
			// so onResize and paint never double pixels.
			if (doubleBuffer) doublePixelMode = Integer.parseInt(GameMain.readProperty("Glu-Double-Pixel-Mode", "0"));
			screenMode = Integer.parseInt(GameMain.readProperty("Glu-Screen-Mode", "0"));
			cheatsEnabled = Utils.parseBoolean(GameMain.readProperty("Glu-Cheats-Enable", null));
			Assets.testLocalisation = Utils.parseBoolean(GameMain.readProperty("Glu-Test-Localisation", null));
			GameMain.idleThreshold = Integer.parseInt(GameMain.readProperty("Glu-Idle-Threshold", "0"));
			GameMain.minimumDelay = Integer.parseInt(GameMain.readProperty("Glu-Minimum-Delay", "60"));
			toggleFullscreen = Utils.parseBoolean(GameMain.readProperty("Glu-Toggle-Fullscreen", "false"));
			GlyphSheetRenderer.nokiaGOffset = Integer.parseInt(GameMain.readProperty("Glu-Nokia-G-Offset", "0"));
			bgAppsNotify = GameMain.readProperty("Glu-BG-Apps-Notify", null);
			noSfx = Utils.parseBoolean(GameMain.readProperty("Glu-No-SFX", "false"));
			// Both network flags start equal, true unless the no-network property parses as true.
			networkAvailable = networkEnabled = !Utils.parseBoolean(GameMain.readProperty("Glu-No-Network", "false"));
			if (networkEnabled) {
				GameMain.downloadUrl = GameMain.readProperty("Glu-NetworkDownload-URL", null);
				if (GameMain.downloadUrl == null)
				{
					GameMain.downloadUrl = "http://download.example/fe";
				}
				// Each byte setting falls back on a parse failure (download format 0, song list 2,
				// leaderboard carrier 0); a value such as "300" is outside the byte range and
				// falls back too.
				try {
					GameMain.downloadFormat = Byte.parseByte(GameMain.readProperty("Glu-NetworkDownload-Format", "0"));
				} catch (Exception exc) {
					GameMain.downloadFormat = 0;
				}
				try {
					Online.songListId = Byte.parseByte(GameMain.readProperty("Glu-SongList-ID", "2"));
				}
				catch (Exception e) { Online.songListId = 2; }
				if (Online.songListId == 0) Online.songListId = 2;	//0 not allowed
				try {
					Online.leaderboardCarrier = Byte.parseByte(GameMain.readProperty("Glu-Leaderboard-Carrier", "0"));
				}
				catch (Exception e) { Online.leaderboardCarrier = 0; }
			} else {
				SongMenu.onlineEnabled = false;
			}

			// Tokens are space-separated and lower-cased; exact tokens set flags, while "om", "oh"
			// and "mq" prefix a number, e.g. "om15" sets Settings.speedAdjustMusic to 15. A
			// malformed number ends parsing, keeping the tokens already applied.
			String useAudioControl = GameMain.readProperty("Glu-Audio-Control", null);
			if (useAudioControl != null && !useAudioControl.equals(""))
			{
				try {
					String[] settings = Utils.split(useAudioControl.toLowerCase(), ' ');
					for (int i = 0; i < settings.length; i++)
					{
						if (settings[i].equals("pm")) pauseMusic = true;
						else if (settings[i].equals("ph")) pauseHint = true;
						else if (settings[i].equals("rm")) rewMusic = true;
						else if (settings[i].equals("rh")) rewHint = true;
						else if (settings[i].equals("cm")) cancelMusic = true;
						else if (settings[i].equals("ch")) cancelHint = true;
						else if (settings[i].equals("ss")) Settings.isSwipeScroll = true;
						else if (settings[i].equals("ts")) Settings.isTapSelect = true;
						else if (settings[i].equals("ppm")) Settings.isMenuPauseMusic = true;
						else if (settings[i].equals("pph")) Settings.isMenuPauseHints = true;
						else if (settings[i].equals("br")) Settings.isBackToResults = true;
						else if (settings[i].equals("bh")) Settings.isBackToHintSelect = true;
						else if (settings[i].startsWith("om")) Settings.speedAdjustMusic = Integer.parseInt(settings[i].substring(2));
						else if (settings[i].startsWith("oh")) Settings.speedAdjustHints = Integer.parseInt(settings[i].substring(2));
						else if (settings[i].startsWith("mq")) Settings.qtyHints = Integer.parseInt(settings[i].substring(2));
					}
				} catch (Exception e) {
				}
			}

			Settings.isSecondMultiKeyDisabled = Utils.parseBoolean(GameMain.readProperty("Glu-Disable-Multi-Key", "false"));

			noSound = Utils.parseBoolean(GameMain.readProperty("Glu-no-sound", null));
			// Both vibration fields start from the same property value.
			noVibrationFlag = vibrationDisabled = Utils.parseBoolean(GameMain.readProperty("Glu-no-Vibration", null));
			soundCpet = Utils.parseBoolean(GameMain.readProperty("Glu-Sound-CPET", null));
			Integer.parseInt(GameMain.readProperty("Glu-Sound-Volume-Initial", "0"));
		}
		onlyTwoDifficulties = Utils.parseBoolean(GameMain.readProperty("Glu-Only-Two-Difficulties", null));
	}

	/**
	 * Reads slot 0, record 1 in the order saveState writes it: a boolean, then a UTF string. A
	 * read failure deletes the record, and when nothing was loaded the demo-death flag falls back
	 * to false.
	 */
	public static void loadState() {
		stateLoaded = false;
		if (RecordStorage.exists(0)) {
			ByteArrayInputStream bais = null;
			DataInputStream input = null;
			try {
				byte[] bytes = RecordStorage.read(0, 1);
				bais = new ByteArrayInputStream(bytes);
				input = new DataInputStream(bais);
				PlayState.isDemoDeathOccurred = input.readBoolean();
				SongMenu.selectedSongName = input.readUTF();
				stateLoaded = true;
			} catch (IOException ignored) {
				RecordStorage.delete(0);
			} finally {
				try {
					if (bais != null) bais.close();
					if (input != null) input.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (!stateLoaded) {
			PlayState.isDemoDeathOccurred = false;
		}
		if (flags[2]) Demo.restore();
	}

	/**
	 * Writes the two fields loadState reads, in the same order, so the order in both methods must
	 * change together. An IOException anywhere skips RecordStorage.write.
	 */
	public static void saveState() {
		ByteArrayOutputStream baos = null;
		DataOutputStream output = null;
		try 	{
			baos = new ByteArrayOutputStream(512);
			output = new DataOutputStream(baos);
			output.writeBoolean(PlayState.isDemoDeathOccurred);
			output.writeUTF(SongMenu.selectedSongName);

			// Pad the record to 512 bytes with zeros
			int remaining = 512 - baos.size();
			while (remaining-- > 0) baos.write(0);

			baos.close();
			RecordStorage.write(0, 1, baos.toByteArray());
		} catch (IOException ignored) {
		} finally {
			try {
				if (baos != null) baos.close();
				if (output != null) output.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Turns the canvas size into the logical size: the height gets canvasVariance added, then
	 * pixel-doubling modes halve both sides, e.g. a 240x320 canvas with variance 0 gives 120x160.
	 * Doubling buffers are reallocated only on the first call or when that size changes.
	 */
	public static void onResize(int iW, int iH){
		iH+=canvasVariance;
		if (doublePixelMode != 0)
		{
			iW /= 2;
			iH /= 2;
			if (backBuffer == null || iH != screenHeight || iW != screenWidth){
				// Allocate the pixel-doubling buffers
				if (1 == doublePixelMode){
					pixels = null;
					xPixels = null;
					pixels = new int [iW * iH];
					// The doubled frame is 2W by 2H, four times the size of pixels.
					xPixels = new int [(iW << 1 << 1) * iH];
				}else if (2 == doublePixelMode){
					backBuffX2 = null;
					// Mode 2 draws through an intermediate image twice as wide but of the same
					// height, used for the horizontal stretch in paint.
					backGraX2 = (backBuffX2 = Image.createImage(iW << 1, iH)).getGraphics();
				}
			} // screen size changed
		} // Double pixel mode
		// Compared against the previous size, before screenWidth and screenHeight are updated
		// below.
		boolean resized = (!(iW == screenWidth && iH == screenHeight));
		if (forcedOrientation != null) //LandscapeGame or PortraitGame
		{
			// detect screen shift
			if ((forcedOrientation.equals("landscape") && iH < iW) || (forcedOrientation.equals("portrait") && iH > iW))
			{
				lastHeight = iH;
				lastWidth = iW;
				resized = true;
			} else if (lastHeight == 0) { // initial set
				int temp = iH; iH = iW; iW = temp;
			} else { // swap back for canvas
				iH = lastHeight;
				iW = lastWidth;
			}
			// Under a forced orientation the back buffer is rebuilt at the canvas's actual size on
			// every call.
			if (doubleBuffer) {
				backBuffer = null;
				backGra = (backBuffer = Image.createImage(screen.getWidth(), screen.getHeight())).getGraphics();
			}
		} else if (doubleBuffer && (backBuffer == null || iH > screenHeight || iW > screenWidth)) {
		    backBuffer = null;
			backGra = (backBuffer = Image.createImage(iW, iH)).getGraphics();
		}
		screenWidth = iW;
		scrMidX = screenWidth >>> 1;
		screenHeight = iH;
		scrMidY = screenHeight >>> 1;
		if (resized) {
			// The result is discarded.
			isPortraitScreen();
			Game.onResize();
		} // if resized
	}

	/**
	 * While holding screen's lock, waits for any previous loop thread to clear runningThread; a
	 * thread that stops being gameThread during the wait returns without running.
	 */
	public static void runGameLoop(){
		Thread currentThread = Thread.currentThread();
		synchronized(screen){
			while(runningThread!=null){
				if(gameThread!=currentThread){
					return;
				}
				Delay.sleep(50L);
			}
			runningThread=currentThread;
		}
		// The loop continues while gameThread is still the thread that claimed it; pauseGame(true)
		// nulls gameThread and startGameThread replaces it, and either ends this loop at the next
		// check.
		do {
			skipFrame = false;
			long now;
			long delta;
			// Wait until at least 10 ms have passed since the last frame
			while ((delta = (now = System.currentTimeMillis()) - lastTime) < 10L) {
			}
			lastTime = now;
			// A gap longer than a positive idleThreshold pauses without locking, which only
			// releases keys and blanks the frame.
			if ((idleThreshold > 0) && (delta > idleThreshold)) pauseGame(false);
			// A delta over one second is replaced by the previous frame's, so a 5000 ms stall
			// advances game time by the last delta instead.
			if (delta > 1000L) delta = lastDelta;
			lastDelta = delta;
			if ((forcedOrientation != null) && ((forcedOrientation.equals("landscape") && screen.getHeight() >= screen.getWidth()) || (forcedOrientation.equals("portrait") && screen.getHeight() <= screen.getWidth()))) pauseGame(false);
			if (Settings.showFps){
				Game.frameCount++;
				Game.frameTime = (int) (Game.frameTime + delta);
				if (Game.frameCount > Game.fpsSampleFrames){
					// fps is kept in tenths: 20 frames in 1000 ms gives 20*10000/1001 = 199.
					Game.fps = Game.frameCount * 10000 / (Game.frameTime + 1);
					Game.frameTime = 0;
					Game.frameCount = 0;
				}
			}
			if (paused){
				Delay.sleep(50L);
			}else if (useAlternateLayout()){
				pauseGame(true);
				startGameThread();
				Input.pressedKeys=0;
				EventQueue.reset();
			}else{
				// Event handling, input and update take the midlet lock that paint also takes, so
				// a frame is never rendered in the middle of an update.
				synchronized (midlet){
					EventQueue.process();
					Input.update();
					Game.update((int) delta);
				}
				// State 39 ends the loop and the app; a pending URL is requested first, and its
				// failure is ignored so notifyDestroyed still runs.
				if(Game.state==39){
					gameThread=null;
					if(pendingUrl!=null){
						try {
							try {
								midlet.platformRequest(pendingUrl);
							} catch (Exception e) {
							}
							midlet.notifyDestroyed();
						} catch (Exception e) {
						}
						pendingUrl=null;
					}else{
						midlet.notifyDestroyed();
					}
				}
			}
			if(!paused){
				needForPaint=true;
				// In double-buffer mode the frame is rendered into the back buffer here, and the
				// canvas paint that follows only copies it out.
				if(doubleBuffer&&backGra!=null){
					paint(backGra);
				}
				screen.repaint();
				screen.serviceRepaints();
			}
			long sleepTime = 100L;
			if (idleMode == 0) {
				// Because delta is at least 10, 0 - delta is negative, so the sleep is
				// minimumDelay (60 ms by default) whenever that is positive; a non-zero idleMode
				// sleeps 100 ms.
				sleepTime = Math.max(0L - delta, minimumDelay);
			}
			totalElapsedTime += delta;
			if(sleepTime>0L){
				Delay.sleep(sleepTime);
			}
			// gcCounter goes back to 0 after each increment, so a collection runs on every frame.
			if (++gcCounter > 0) { gcCounter = 0; System.gc(); }
		} while (gameThread == runningThread); // game loop
		// Clearing runningThread lets a waiting replacement thread claim the loop.
		runningThread=null;
	}

	/**
	 * Called with backGra to render a frame and with the canvas graphics to show it; in
	 * double-buffer mode the canvas call only copies or scales backBuffer. Every exception is
	 * swallowed.
	 */
	public static void paint(Graphics g){
		try{
			synchronized(midlet){
				if((doubleBuffer)&&(g!=backGra)){
					if(backBuffer!=null){
						if(doublePixelMode==1){
							// Each source pixel becomes a 2x2 block
							backBuffer.getRGB(pixels,0,screenWidth,0,0,screenWidth,screenHeight);
							int sIdx=0;
							int dIdx=0;
							// dIdx writes doubled row 2y and dIdx2 writes row 2y+1, so they start
							// one doubled row (2W) apart.
							int dIdx2=2*screenWidth;
							for(int y=0;y<screenHeight;y++){
								// Each pass handles four source pixels, so W/4 passes cover a row.
								for(int x=0;x<screenWidth/4;x++){
									int px=pixels[sIdx++];
									xPixels[dIdx++]=px;
									xPixels[dIdx++]=px;
									xPixels[dIdx2++]=px;
									xPixels[dIdx2++]=px;
									px=pixels[sIdx++];
									xPixels[dIdx++]=px;
									xPixels[dIdx++]=px;
									xPixels[dIdx2++]=px;
									xPixels[dIdx2++]=px;
									px=pixels[sIdx++];
									xPixels[dIdx++]=px;
									xPixels[dIdx++]=px;
									xPixels[dIdx2++]=px;
									xPixels[dIdx2++]=px;
									px=pixels[sIdx++];
									xPixels[dIdx++]=px;
									xPixels[dIdx++]=px;
									xPixels[dIdx2++]=px;
									xPixels[dIdx2++]=px;
								}
								// After a row each index has advanced 2W and skips the 2W the
								// other index wrote, e.g. with W=120 dIdx goes 0, 240, 480 and
								// dIdx2 goes 240, 480, 720.
								dIdx+=2*screenWidth;
								dIdx2+=2*screenWidth;
							}
							g.drawRGB(xPixels,0,2*screenWidth,0,0,2*screenWidth,2*screenHeight,false);
						}else if (doublePixelMode == 2){
							// Stretch horizontally into the wide buffer, then vertically onto the screen
							backGraX2.setClip(0, 0, 1, screenHeight);
							// Column 0 is drawn through a one-pixel clip.
							backGraX2.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
							int x = 1;
							int dupX = 1;
							// With the image drawn at offset x, target column c shows source
							// column c-x, so the clip at 2x-1 and 2x gets source x-1 and x;
							// together with the next pass, target columns 2k and 2k+1 both show
							// source k.
							while (x < screenWidth){
								backGraX2.setClip(dupX, 0, 2, screenHeight);
								backGraX2.drawImage(backBuffer, x, 0, Graphics.TOP | Graphics.LEFT);
								x++;
								dupX += 2;
							}
							// The last pair of target columns gets the final source column from
							// the two draws at offsets W and W-1.
							backGraX2.setClip(screenWidth - 1 << 1, 0, 2, screenHeight);
							backGraX2.drawImage(backBuffer, screenWidth, 0, Graphics.TOP | Graphics.LEFT);
							backGraX2.drawImage(backBuffer, screenWidth - 1, 0, Graphics.TOP | Graphics.LEFT);

							// Rows are doubled the same way, from backBuffX2 onto the screen.
							g.setClip(0, 0, screenWidth << 1, 1);
							g.drawImage(backBuffX2, 0, 0, Graphics.TOP | Graphics.LEFT);
							int y = 1;
							int dupY = 1;
							while (y < screenHeight)
							{
								g.setClip(0, dupY, screenWidth << 1, 2);
								g.drawImage(backBuffX2, 0, y, Graphics.TOP | Graphics.LEFT);
								y++;
								dupY += 2;
							}
							g.setClip(0, screenHeight - 1 << 1, screenWidth << 1, 2);
							g.drawImage(backBuffX2, 0, screenHeight, Graphics.TOP | Graphics.LEFT);
							g.drawImage(backBuffX2, 0, screenHeight - 1, Graphics.TOP | Graphics.LEFT);
						}else{
							// Without pixel doubling the back buffer is copied 1:1.
							g.drawImage(backBuffer,0,0,0);
						}
					}
				}else{
					// needForPaint is set by each loop pass, so repeated system repaints do not
					// render the same frame again.
					if (! needForPaint) return;
					if (useAlternateLayout()){
						if (rotateMessageLines == null){
							// Word-wrap the message to three quarters of the screen width
							String[] words = Utils.split(Assets.getString(570360300), ' ');
							int wordIdx = 0;
							int lineWidth = 0;
							StringBuffer sb = new StringBuffer();
							Vector lines = new Vector();
							while (wordIdx < words.length){
								while (lineWidth < screenWidth * 3 / 4 && wordIdx < words.length){
									lineWidth = lineWidth + Game.font.stringWidth(words[wordIdx]) + Game.font.charWidth(' ');
									sb.append(words[wordIdx]);
									sb.append(' ');
									wordIdx++;
								}
								lines.addElement(sb.toString());
								lineWidth = 0;
								sb.delete(0, sb.length());
							}
							rotateMessageLines = Utils.toStringArray(lines);
						}
						Draw.resetClip(g);
						Draw.fillScreen(g, 0x17252E);
						int lineCount = rotateMessageLines.length;
						// offset starts at half the line count and falls by one, centring the
						// block: three lines at offsets 1, 0 and -1 sit above, on and below the
						// middle.
						for (int line = 0, offset = lineCount / 2; line < lineCount; line++, offset--){
							Game.font.drawString(g, rotateMessageLines[line], scrMidX, scrMidY - Game.font.getHeight() * offset, Graphics.HCENTER | Graphics.VCENTER);
						}

						return;
					}
					// While the canvas does not match the forced orientation, only a switch prompt
					// is drawn.
					if ((forcedOrientation != null) && ((forcedOrientation.equals("landscape") && screen.getHeight() >= screen.getWidth()) || (forcedOrientation.equals("portrait") && screen.getHeight() <= screen.getWidth()))){
						g.setClip(0, 0, screen.getWidth(), screen.getHeight());
						g.setColor(0x000000);
						g.fillRect(0, 0, screen.getWidth(), screen.getHeight());
						g.setColor(0xFFFFFF);
						g.drawString("Please switch your", screen.getWidth() / 2, screen.getHeight() / 2 - 2, Graphics.BOTTOM | Graphics.HCENTER);
						g.drawString("screen to continue.", screen.getWidth() / 2, screen.getHeight() / 2 + 2, Graphics.TOP | Graphics.HCENTER);
						return;
					}
					// The first frame after a pause clears the screen to black before drawing.
					if (firstFrameStarted){
						Draw.resetClip(g);
						Draw.fillScreen(g, 0x000000);
						firstFrameStarted = false;
					}
					Game.paint(g);
					Input.paint(g);
					// A frame flagged by pauseGame is blanked after drawing.
					if (skipFrame){
						Draw.resetClip(g);
						Draw.fillScreen(g, 0x000000);
					}
				}
				needForPaint=false;
			}
		}catch(Exception anything){}
	}

	/**
	 * Acts only when not yet paused: it releases keys and sets the first-frame clear, and with
	 * lock it also stops the loop by nulling gameThread and sets paused. skipFrame is set on every
	 * call.
	 */
	protected static void pauseGame(boolean lock){
		if (! paused){
			if (lock){
				gameThread = null;
				paused = true;
				Assets.suspended = true;
				PlayState.pause();
				Game.interrupted = true;
			}
			VolumeKeys.isVolDownProcessed = true;
			Input.releaseKeys(-1);
			firstFrameStarted = true;
		}
		skipFrame = true;
	}

	/**
	 * Does nothing unless paused; it resets lastTime so the first delta is small, then starts a
	 * loop thread on screen, which waits until an older loop has released runningThread.
	 */
	protected static void startGameThread(){
		if(paused){
			paused=false;
			Assets.suspended=false;
			lastTime=System.currentTimeMillis();
			lastDelta=1000L;
			gameThread=new Thread(screen);
			gameThread.start();
			gameThread.setPriority(Thread.MIN_PRIORITY);
		}
	}

	/**
	 * An absent property returns defaultValue untrimmed; a present value is trimmed.
	 */
	public static String readProperty(String key,String defaultValue){
		String value=midlet.getAppProperty(key);
		if(value==null){
			return defaultValue;
		}else{
			return value.trim();
		}
	}

	/**
	 * workerID is overwritten by each call; the thread runs midlet as its Runnable, and taskID
	 * must be 0 to 12.
	 */
	public static void startWorker(int taskID)	{
		GameMain.workerID = taskID;
		workerThreads[workerID] = new Thread(midlet);
		workerThreads[workerID].start();
	}

	/**
	 * A square canvas counts as not portrait; a missing canvas counts as portrait.
	 */
	public static boolean isPortraitScreen(){
		if(screen!=null){
			if(screen.getWidth()<screen.getHeight()) return true;
			else return false;
		}
		return true;
	}

	private static boolean useAlternateLayout(){
		// Mode 1 switches when the screen is wider than tall, and any other non-zero mode when it
		// is not; never before Game.state passes 4.
		if (Game.state > 4 && screenMode != 0) return ((1 == screenMode) ^ (screenWidth <= screenHeight));
		return false;
	}

	private static int idleThreshold = 0;
	private static int minimumDelay = 0;
	public static boolean toggleFullscreen = false;
	private static boolean needForPaint=true;
	/**
	 * Starts true so the first startGameThread launches the loop.
	 */
	private static boolean paused=true;
	private static boolean skipFrame = false;
	public static int screenHeight,screenWidth,scrMidY,scrMidX;
	private static boolean doubleBuffer;
	private static Image backBuffer=null;
	private static Graphics backGra=null;
	public static int doublePixelMode=0;
	private static int[] pixels;
	private static int[] xPixels;
	private static Image backBuffX2=null;
	private static Graphics backGraX2=null;
	public static String forcedOrientation;
	/**
	 * 0 means no size in the forced orientation has been recorded yet.
	 */
	private static int lastHeight=0;
	private static int lastWidth=0;
	public static String[] controlTable = new String[11];
	public static String pendingUrl = null;
	public static long lastTime;
	private static long lastDelta;
	private static long totalElapsedTime;
	private static int gcCounter;
	/**
	 * 0 makes the loop sleep minimumDelay; any other value makes it sleep 100 ms.
	 */
	public static int idleMode = 0;
	public static Thread gameThread;
	private static Thread runningThread;
	public static String wapType;
	public static String upsellUrl;
	public static String extraText;
	public static boolean noSound = false;
	public static boolean noVibrationFlag = false;
	public static boolean soundCpet = false;
	public static boolean cheatsEnabled;
	public static boolean vibrationDisabled = false;
	public static boolean ignoreNotify=true;
	private static int canvasVariance;
	public static String version;
	public static boolean firstFrameStarted = true;
	public static String downloadUrl;
	public static boolean networkNotify = false;
	public static String bgAppsNotify = null;
	public static int upsellMode = -1;
	public static boolean onlyTwoDifficulties=false;
	public static boolean pauseMusic=false;
	public static boolean pauseHint=false;
	public static boolean rewMusic=false;
	public static boolean rewHint=false;
	public static boolean cancelMusic=false;
	public static boolean cancelHint=false;
	public static boolean noSfx = false;
	private static boolean stateLoaded = false;
	private static int screenMode = 0;
	private static String[] rotateMessageLines = null;
}
