/*
 * Exposes one fixed array of fourteen integer identifiers as a shared public constant.
 */
package app.ui.ids;

public final class AttrIds {
    public static final int[] ids = {2130968620, 2130968652, 2130968654, 2130968655, 2130968670, 2130968756, 2130968774,
            2130968875, 2130969014, 2130969175, 2130969284, 2130969286, 2130969291, 2130969405};
}
