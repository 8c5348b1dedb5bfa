package unnamed;

import static org.junit.Assert.assertEquals;

import com.talvovo.driver.start.AppStart;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUploadRequestTest {
    @Test
    public void withoutInlineTheUploadGoesToTheUrlWithAllItsFields() {
        // a page is shown, whose cookies the upload carries
        new AppStart().run();
        FileUploadRequest request = new FileUploadRequest("http://host/ws/upload",
                Collections.singletonMap("a", "1"), Collections.singletonMap("b", "2"), false);

        assertEquals("http://host/ws/upload", request.getUrl());
        assertEquals("1", request.getParams().get("a"));
        assertEquals("2", request.getParams().get("b"));
    }
}
