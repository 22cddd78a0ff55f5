package com.github.mr5.icarus;

public final class R {
    public static final class color {
        public static final int button_activated = 2131099698;
        public static final int button_deactivated = 2131099700;
        public static final int button_disabled = 2131099701;
        public static final int button_enabled = 2131099702;
    }
}
