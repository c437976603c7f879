/*
 * Checks that RESULT_FUNCTION groups kept files by arrival day, using five files on two March days
 * given in mixed order.
 */
package app.operators;

import static org.junit.Assert.assertEquals;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/** The deleted-media list groups the kept files by the day they arrived. */
@RunWith(RobolectricTestRunner.class)
public class OperatorsTest {
    /**
     * Builds a bean whose download time is the given day and hour; calendar.clear() zeroes minutes
     * and smaller fields so times are exact.
     */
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
        List<WhatsDeleteMediaBean> input = Arrays.asList(
                kept("2a", 2, 22), kept("2b", 2, 1), kept("1a", 1, 23), kept("2c", 2, 12), kept("1b", 1, 0));
        List<String> names = new ArrayList<>();
        for (WhatsDeleteMediaBean bean : Operators.RESULT_FUNCTION.apply(input)) {
            names.add(bean.name);
        }
        // Days keep the order they first appear in (day 2, then day 1), and within a day files
        // come in reverse of their input order, not by hour: day 2's 2a, 2b, 2c become 2c, 2b, 2a.
        assertEquals(Arrays.asList("2c", "2b", "2a", "1b", "1a"), names);
    }
}
