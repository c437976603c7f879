package app.transform;

import static org.junit.Assert.assertEquals;

import android.webkit.MimeTypeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMimeTypeMap;

/** J14: a kept file's row type in the deleted-media list follows its extension's MIME type. */
@RunWith(RobolectricTestRunner.class)
public class AppDaoFunctionTest {
    @Test
    public void rowTypeFollowsTheMimeType() {
        ShadowMimeTypeMap mime = Shadow.extract(MimeTypeMap.getSingleton());
        String[] pairs = {"jpg", "image/jpeg", "mp4", "video/mp4", "opus", "audio/ogg", "gif", "image/gif",
                "webp", "image/webp", "pdf", "application/pdf"};
        for (int i = 0; i < pairs.length; i += 2) {
            mime.addExtensionMimeTypeMapping(pairs[i], pairs[i + 1]);
        }
        String[] names = {"IMG-1.JPG", "VID-1.mp4", "PTT-1.opus", "a.gif", "s.webp", "doc.pdf", "noextension", "x.unknownext"};
        int[] types = {0, 1, 2, 3, 4, 5, 5, 5};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], types[i], AppDaoFunction.itemType(names[i]));
        }
    }
}
