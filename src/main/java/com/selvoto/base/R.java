package com.selvoto.base;

public final class R {

    public static final class xml {
        public static int bd_file_paths = 2131951617;
        public static int file_paths = 2131951619;
        public static int tt_file_paths = 2131951624;

        private xml() {
        }
    }

    public static final class mipmap {
        public static int ic_gnjsz = 2131558400;

        private mipmap() {
        }
    }

    private R() {
    }
}
