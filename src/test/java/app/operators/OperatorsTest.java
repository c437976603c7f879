package app.operators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/** J14: the deleted-media list groups the kept files by the day they arrived. */
@RunWith(RobolectricTestRunner.class)
public class OperatorsTest {

    private static WhatsDeleteMediaBean kept(String name, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, 0);
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = name;
        entity.fileDownloadTime = calendar.getTimeInMillis();
        return new WhatsDeleteMediaBean(entity, 0);
    }

    @Test
    public void filesAreGroupedByDayInTheOrderTheDaysCome() throws Exception {
        // newest first, as the store lists them, with one day split in two
        List<WhatsDeleteMediaBean> input = Arrays.asList(
                kept("d2-late", 2, 22), kept("d2-early", 2, 1), kept("d1-late", 1, 23), kept("d2-other", 2, 12), kept("d1-early", 1, 0));

        List<String> names = new ArrayList<>();
        for (WhatsDeleteMediaBean bean : Operators.RESULT_FUNCTION.apply(input)) {
            names.add(bean.name);
        }

        assertEquals(Arrays.asList("d2-other", "d2-early", "d2-late", "d1-early", "d1-late"), names);
    }
}
