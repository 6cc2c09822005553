/** Online settings, from Glu-SongList-ID and Glu-Leaderboard-Carrier.
 */
public final class Online {
	public static byte songListId;
	public static byte leaderboardCarrier;
}
