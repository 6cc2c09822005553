import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/** Numbered record stores, store n under the name "ghero5_" + n; failures come out as IOException.
 */
public final class RecordStorage {
	private static String name(int n) {
		return "ghero5_" + n;
	}

	public static boolean exists(int n) {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(name(n))) return true;
		}
		return false;
	}

	public static byte[] read(int n, int record) throws IOException {
		try {
			RecordStore store = RecordStore.openRecordStore(name(n), false);
			try {
				return store.getRecord(record);
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Replaces the record, or adds it when the store does not hold it yet.
	 */
	public static void write(int n, int record, byte[] bytes) throws IOException {
		try {
			RecordStore store = RecordStore.openRecordStore(name(n), true);
			try {
				store.setRecord(record, bytes, 0, bytes.length);
			} catch (InvalidRecordIDException e) {
				store.addRecord(bytes, 0, bytes.length);
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	public static void delete(int n) {
		try {
			RecordStore.deleteRecordStore(name(n));
		} catch (Exception e) {
		}
	}
}
