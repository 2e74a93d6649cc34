package elevation;

/** Elevation overlay settings; when disabled, parent elevation is ignored. */
public class OverlayProvider {
    /**
     * Defaults to false, so overlays start disabled until this is set.
     */
    public boolean enabled;
}
