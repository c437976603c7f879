/*
 * Drives measurement of constraint widgets. measureWidget copies a widget's dimension behaviours
 * and hints into the shared spec, hands the spec to the listener, then writes the width, height,
 * baseline and wrap flag back to the widget. applyMeasuredSize sets a container's size while
 * clamping it to the container's minimums. collectMatchConstraints gathers the children that are
 * MATCH_CONSTRAINT on either axis. The single measure spec is reused, so each measureWidget call
 * overwrites the previous call's values.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class WidgetMeasurer {

  /**
   * Mutable record passed between measureWidget and the listener: behaviours, hints and the pass
   * number are filled in before the listener runs, and the value, wrap and changed fields are read
   * back after it returns.
   */
  public static class WidgetMeasureSpec {
    public ConstraintWidget.DimensionBehaviour horizontalBehaviour;
    public ConstraintWidget.DimensionBehaviour verticalBehaviour;
    public int widthHint;
    public int heightHint;
    public int widthValue;
    public int heightValue;
    public int baselineValue;
    public boolean wrapContent;
    public int layoutPass;
    public boolean changed;
  }

  /**
   * Shared across calls, so its contents are only meaningful until the next measureWidget call.
   */
  public WidgetMeasureSpec measure = new WidgetMeasureSpec();
  public androidx.constraintlayout.core.widgets.d_2 container;
  /**
   * Cleared and rebuilt by each collectMatchConstraints call; final, so the same list object stays
   * referenced.
   */
  public final ArrayList<ConstraintWidget> constrainedWidgets = new ArrayList<>();

  public interface MeasureListener {

  }

  public WidgetMeasurer(androidx.constraintlayout.core.widgets.d_2 container) {
    this.container = container;
  }

  /**
   * Returns the spec's changed flag as the listener left it; the flag is reset to false first, so
   * a listener that never sets it yields false.
   */
  public final boolean measureWidget(MeasureListener measureListener, ConstraintWidget widget, int layoutPass) {
    boolean heightMatchConstraint, widthMatchConstraint, widthUnknown, heightUnknown;
    measure.horizontalBehaviour = widget.r();
    measure.verticalBehaviour = widget.y();
    measure.widthHint = widget.z();
    measure.heightHint = widget.q();
    measure.changed = false;
    measure.layoutPass = layoutPass;
    widthMatchConstraint = measure.horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    heightMatchConstraint = measure.verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    // widthUnknown holds only when the width is MATCH_CONSTRAINT and a0 is positive; heightUnknown
    // tests the same a0 field on the vertical axis.
    widthUnknown = widthMatchConstraint && widget.a0 > 0;
    heightUnknown = heightMatchConstraint && widget.a0 > 0;
    // Example: a MATCH_CONSTRAINT width with a0 above zero and t[0] equal to 4 reaches the
    // listener as FIXED instead; the vertical check below uses t[1].
    if (widthUnknown && widget.t[0] == 4) {
      measure.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    if (heightUnknown && widget.t[1] == 4) {
      measure.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
    }

    // let the listener measure the widget
    ((ConstraintLayout.c_2) measureListener).b(widget, measure);
    // push results to the widget
    widget.Z(measure.widthValue);
    widget.U(measure.heightValue);
    widget.G = measure.wrapContent;
    widget.R(measure.baselineValue);
    // layoutPass is cleared once the results are pushed, so the stored pass number applies only
    // while the listener runs.
    measure.layoutPass = 0;
    return measure.changed;
  }

  /**
   * Writes width and height into Y and Z, raising either one to the container's j0 or k0 value
   * when it is smaller. The optimization level and the c0 call go to the container field, not to
   * widgetContainer.
   */
  public final void applyMeasuredSize(androidx.constraintlayout.core.widgets.d_2 widgetContainer, int optimizationLevel, int width, int height) {
    int minWidth = widgetContainer.j0;
    int minHeight = widgetContainer.k0;
    // j0 and k0 were saved above so they can be passed back to X and W at the end; the clamps
    // below read j0 and k0 again after these calls.
    widgetContainer.X(0);
    widgetContainer.W(0);
    widgetContainer.Y = width;
    int currentMinWidth = widgetContainer.j0;
    // Example: width 50 with j0 reading 80 stores 80 in Y, while width 120 is stored unchanged.
    if (width < currentMinWidth) {
      widgetContainer.Y = currentMinWidth;
    }
    widgetContainer.Z = height;
    int currentMinHeight = widgetContainer.k0;
    if (height < currentMinHeight) {
      widgetContainer.Z = currentMinHeight;
    }
    widgetContainer.X(minWidth);
    widgetContainer.W(minHeight);
    container.Q0 = optimizationLevel;
    container.c0();
  }

  /**
   * Adds each child in N0 whose r() or y() behaviour is MATCH_CONSTRAINT, in child order; a widget
   * matching on both axes is added only once.
   */
  public void collectMatchConstraints(androidx.constraintlayout.core.widgets.d_2 widgetContainer) {
    constrainedWidgets.clear();
    int childCount = widgetContainer.N0.size();
    for (int i = 0; i < childCount; i++) {
      ConstraintWidget widget = widgetContainer.N0.get(i);
      ConstraintWidget.DimensionBehaviour widthBehavior = widget.r();
      if (widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
              || widget.y() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        constrainedWidgets.add(widget);
      }
    }
    // k0() runs after the list is built, even when no child matched.
    widgetContainer.k0();
  }
}
