package engine;

/** A loaded resource (an image's drawable, its bytes) handed between the image pipeline's steps. */
public interface ResourceHolder {
    Object get();
}
