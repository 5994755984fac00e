package com.obmevo.game;

public final class R {
    public static final class style {
        public static final int AppBaseTheme           = 0x7f050000;
        public static final int AppTheme               = 0x7f050001;
    }
    public static final class color {
        public static final int colorAccent            = 0x7f010000;
        public static final int colorPrimary           = 0x7f010001;
        public static final int colorPrimaryDark       = 0x7f010002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f020000;
    }
    public static final class drawable {
        public static final int bgb                    = 0x7f030000;
        public static final int bgl                    = 0x7f030001;
        public static final int bgr                    = 0x7f030002;
        public static final int bgt                    = 0x7f030003;
        public static final int ic_launcher            = 0x7f030004;
        public static final int icon                   = 0x7f030005;
        public static final int sanguobg               = 0x7f030006;
    }
    public static final class string {
        public static final int app_name               = 0x7f040000;
        public static final int com_game_channel       = 0x7f040001;
        public static final int com_game_name          = 0x7f040002;
        public static final int com_game_pvc           = 0x7f040003;
        public static final int com_game_token         = 0x7f040004;
        public static final int com_game_version       = 0x7f040005;
        public static final int com_pakage_num         = 0x7f040006;
        public static final int domain_host            = 0x7f040007;
        public static final int pgame_sdk_error_default = 0x7f040008;
        public static final int qy_game_id             = 0x7f040009;
    }
}
