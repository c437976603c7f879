/*
 * Subclasses the constraint-layout analyzer base class, handing the given widget run straight to
 * its constructor.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class RunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.a {


    public RunAnalyzer(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
