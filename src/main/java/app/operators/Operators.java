package app.operators;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import collections.CollectionUtils;
import io.reactivex.functions.Function;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;

/**
 * The deleted-media list's operators. RESULT_FUNCTION is the day grouping that app.dispatch2.TypedFactory's case 18
 * holds (TypedFactory stays out of the build, README "Left out"): the kept files, grouped by the day they arrived.
 */
public final class Operators {
    public static final Function<List<WhatsDeleteMediaBean>, List<WhatsDeleteMediaBean>> RESULT_FUNCTION = list -> {
        LinkedHashMap<String, List<WhatsDeleteMediaBean>> map = new LinkedHashMap<>();
        for (WhatsDeleteMediaBean bean : list) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(bean.info.fileDownloadTime);
            String key = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH);
            List<WhatsDeleteMediaBean> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                group.add(bean);
                map.put(key, group);
                continue;
            }
            group.add(0, bean);
        }
        List<WhatsDeleteMediaBean> result = new ArrayList<>();
        for (List<WhatsDeleteMediaBean> group : map.values()) {
            if (CollectionUtils.isNotEmpty(group)) {
                result.addAll(group);
            }
        }
        return result;
    };

    private Operators() {
    }
}
