package mediation;

/**
 * A banner or native banner adapter: loaded by the ads.loader.ChainedAdLoader waterfall, it reports its ad's
 * view with the loaded event, and the loader puts it in its place.
 */
public abstract class AdAdapter extends AdAdapterEvents {
}
