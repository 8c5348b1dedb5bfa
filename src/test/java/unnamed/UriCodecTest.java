package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UriCodecTest {

    @Test
    public void queryRoundTripsThroughBuildAndParse() {
        String query = UriCodec.buildQuery(Arrays.asList(new StringPair("city", "北京/东城"), new StringPair("page", "2")), StandardCharsets.UTF_8);
        List<StringPair> pairs = UriCodec.parseQuery(query + "&&flag&=dropped");

        assertEquals(3, pairs.size());
        assertEquals("city", pairs.get(0).getKey());
        assertEquals("北京/东城", pairs.get(0).getValue());
        assertEquals("2", pairs.get(1).getValue());
        // a name without '=' has no value; an empty name is dropped
        assertEquals("flag", pairs.get(2).getKey());
        assertNull(pairs.get(2).getValue());
    }
}
