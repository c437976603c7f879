/*
 * Draws a rounded corner: an arc built from interpolation, endX and endY, then a line to angle
 * endX at distance endY*interpolation.
 */
package app.shapes.corner;

public class RoundedCornerTreatment extends CornerTreatment {

  public RoundedCornerTreatment() {}

  @Override
  public void getCornerPath(
      ShapePath shapePath,
      float interpolation,
      float endX,
      float endY) {
    shapePath.addArc(
        0,
        endY * interpolation,
        180 ,
        180 - endX );
    double sin = Math.sin(Math.toRadians(endX));
    double radius = endY;
    double scale = interpolation;
    // sin(90-endX) is cos(endX); for endX=90 the line ends at (endY*interpolation, 0).
    shapePath.lineTo((float) (sin * radius * scale), ((float)
        (Math.sin(Math.toRadians(90 - endX)) * radius * scale)));
  }
}
