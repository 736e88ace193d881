package com.quatalin.hce;

public final class R {
    public static final class drawable {
        public static int apdu_service_icon = 0x7f080192;
    }
    public static final class string {
      public static int aid_description = 0x7f13007a;
      public static int apdu_service_description = 0x7f13010e;
    }
    public static final class xml {
      public static int apduservice = 0x7f160000;
    }
}
