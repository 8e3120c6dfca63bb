package me.dm7.barcodescanner.zbar;

public final class R {

	public static final class styleable {
		public static final int[] BarcodeScannerView = { 0x7f0101b4 };

		public static final int BarcodeScannerView_shouldScaleToFill = 0;
	}

	public static final class attr {
		public static final int shouldScaleToFill = 0x7f0101b4;
	}

	public static final class color {
		public static final int viewfinder_border = 0x7f0d0118;
		public static final int viewfinder_laser = 0x7f0d0119;
		public static final int viewfinder_mask = 0x7f0d011a;
	}

	public static final class integer {
		public static final int viewfinder_border_length = 0x7f0c000f;
		public static final int viewfinder_border_width = 0x7f0c0010;
	}
}
