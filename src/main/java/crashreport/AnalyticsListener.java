package crashreport;

import android.os.Bundle;

import breadcrumbs.BlockingEventLogger;
import breadcrumbs.BreadcrumbCollector;

/** Receives the events analytics logs: the crash reporter's own ones end the logger's wait, others become breadcrumbs. */
public class AnalyticsListener {

    public BreadcrumbCollector breadcrumbs;
    public BlockingEventLogger eventLogger;

    public void onEvent(String origin, String name, Bundle params) {
        if ("clx".equals(origin)) {
            BlockingEventLogger logger = eventLogger;
            if (logger != null) {
                logger.onEventLogged();
            }
            return;
        }
        BreadcrumbCollector collector = breadcrumbs;
        if (collector != null) {
            collector.onEvent(name, params);
        }
    }
}
