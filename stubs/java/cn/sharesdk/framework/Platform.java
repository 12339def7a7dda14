// Stand-in for the share SDK, which no registry serves: a sharing platform, here only the stand-in itself.
package cn.sharesdk.framework;

public class Platform {

	public static final int ACTION_SHARE = 9;
}
