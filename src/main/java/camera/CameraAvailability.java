package camera;

/** A screen that says whether it may start the camera now (not while a picture is being taken). */
public interface CameraAvailability {

    boolean isCameraAllowed();
}
