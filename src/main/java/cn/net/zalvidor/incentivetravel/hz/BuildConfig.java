package cn.net.zalvidor.incentivetravel.hz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
