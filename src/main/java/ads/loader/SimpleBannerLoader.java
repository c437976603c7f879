/*
 * Adds nothing to BannerLoader and behaves exactly like it.
 */
package ads.loader;

public class SimpleBannerLoader extends BannerLoader {

}
