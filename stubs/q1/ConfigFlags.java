// Stand-in for a GMS internal (module version flags) read by app.version.LoadState.
package q1;

public final class ConfigFlags {
    public boolean complete;
    public boolean pending;
    public boolean disabled;
    public int minor;
    public int major;
}
