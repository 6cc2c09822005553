import static org.junit.Assert.*;

import org.junit.Test;

public class ResourceLoaderTest {
	@Test
	public void joinsSplitResourcesAndLoadsPlainIdsAsTheyAre() {
		assertEquals("top", new String(ResourceLoader.loadResource(100)));
		assertEquals("topbottom", new String(ResourceLoader.loadResource(0x06000000)));
		// index[1] is split itself, and index[3] names no resource: the top alone
		assertEquals("topbottom", new String(ResourceLoader.loadResource(0x06000001)));
		// bits 16-23 set: a plain id, which the jar does not hold
		assertNull(ResourceLoader.loadResource(0x06010000));
	}
}
