package app.transform;

import static org.junit.Assert.assertEquals;

import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMimeTypeMap;

/** J14: each kept file gets its row type in the deleted-media list by its extension's MIME type. */
@RunWith(RobolectricTestRunner.class)
public class AppDaoFunctionTest {

    @Test
    public void rowTypeFollowsTheMimeType() {
        ShadowMimeTypeMap mime = Shadow.extract(MimeTypeMap.getSingleton());
        mime.addExtensionMimeTypeMapping("jpg", "image/jpeg");
        mime.addExtensionMimeTypeMapping("mp4", "video/mp4");
        mime.addExtensionMimeTypeMapping("opus", "audio/ogg");
        mime.addExtensionMimeTypeMapping("gif", "image/gif");
        mime.addExtensionMimeTypeMapping("webp", "image/webp");
        mime.addExtensionMimeTypeMapping("pdf", "application/pdf");

        assertEquals(0, AppDaoFunction.itemType("IMG-1.JPG"));
        assertEquals(1, AppDaoFunction.itemType("VID-1.mp4"));
        assertEquals(2, AppDaoFunction.itemType("PTT-1.opus"));
        assertEquals(3, AppDaoFunction.itemType("a.gif"));
        assertEquals(4, AppDaoFunction.itemType("sticker.webp"));
        assertEquals(5, AppDaoFunction.itemType("doc.pdf"));
        assertEquals(5, AppDaoFunction.itemType("noextension"));
        assertEquals(5, AppDaoFunction.itemType("x.unknownext"));
    }
}
