/*
 * Decodes, downsamples, rotates, scales and saves Android Bitmaps, turns camera YUV frames into
 * byte arrays or Bitmaps, builds simple drawables, and Base64-encodes a byte range of a file.
 * decodeSampledBitmap chains the helpers: a bounds-only decode feeds computeTargetSize, then
 * calculateInSampleSize picks the sample factor, and after the real decode getExifRotation and
 * rotateBitmap fix the orientation. saveBitmapToDir writes through saveBitmap, and imageToYuvBytes
 * checks isSupportedImageFormat before copying planes. The only shared state is the static
 * $ipChange, which every method checks first and, when AndroidInstantRuntime.support accepts its
 * key, hands its arguments to instead of running its own body. Each method pairs AppMethodBeat.i
 * and AppMethodBeat.o with one per-method number on its normal returns and explicit throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.ExifInterface;
import android.media.Image;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.autonavi.utils.CatchExceptionUtil;
import com.autonavi.utils.encrypt.Base64Util;
import com.autonavi.utils.io.IOUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 描述：Bitmap操作类
 */
public class BitmapUtils {
	/**
	 * Read into a local at the start of every method; when AndroidInstantRuntime.support returns
	 * true for that method's string key, the whole call goes to ipc$dispatch with the arguments
	 * boxed in an Object array.
	 */
	private static transient IpChange $ipChange;

	/**
	 * yuv420P格式图片
	 * @param data
	 * @param width
	 * @param height
	 * @return
	 */
	public static byte[] rearrangeYuvPlanes(byte[] data, int width, int height){
		AppMethodBeat.i(63074);
		IpChange change = $ipChange;
		// On this branch the dispatched result is cast to the method's return type and returned,
		// and none of the code below runs.
		if (AndroidInstantRuntime.support(change, "1307043013")) {
			byte[] result = (byte[]) change.ipc$dispatch("1307043013",new Object[]{data,width,height});
			AppMethodBeat.o(63074);
			return result;
		}
		// Copies the Y plane, then the two quarter-size chroma blocks, into a fresh array at the
		// same offsets they had in data. For width 4 and height 2, ysize is 8, so U fills bytes
		// 8..9 and V fills bytes 10..11; any bytes of dst past ysize*3/2 stay zero. data must hold
		// at least ysize*3/2 bytes.
		int ysize = width * height;
		byte[] dst = new byte[data.length];
		ByteBuffer yuys = ByteBuffer.wrap(dst, 0, ysize);
		ByteBuffer us = ByteBuffer.wrap(dst, ysize, ysize/4);
		ByteBuffer vs = ByteBuffer.wrap(dst, ysize+ ysize/4, ysize/4);
		yuys.put(data, 0, ysize);
		for (int i = 0; i < ysize/4; i++) {
			us.put(data[ysize+i]);
			vs.put(data[ysize + ysize/4 +i]);
		}
		AppMethodBeat.o(63074);
		return dst;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to the path bitName, replacing any existing file;
	 * exceptions are printed rather than thrown, so the caller gets no signal of failure.
	 */
	public static void saveBitmap(Bitmap bitmap, String bitName) {
		AppMethodBeat.i(63052);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1767168087")) {
			change.ipc$dispatch("-1767168087",new Object[]{bitmap,bitName});
			AppMethodBeat.o(63052);
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compressing into memory first means the file is opened only after the whole JPEG exists,
		// and it is written with one write call.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(bitName);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		AppMethodBeat.o(63052);
	}

	/**
	 * Same as saveBitmap except the JPEG quality is the caller's value, which Bitmap.compress
	 * expects in the range 0 to 100.
	 */
	public static void saveBitmapWithQuality(Bitmap bitmap, String bitName,
			int quality) {
		AppMethodBeat.i(62995);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1347803586")) {
			change.ipc$dispatch("-1347803586",new Object[]{bitmap,bitName,quality});
			AppMethodBeat.o(62995);
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(bitName);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		AppMethodBeat.o(62995);
	}

	/**
	 * This method is used to scale the image to {@code maxSize}. <br/>
	 * 
	 * Note: When scaling happens, this method returns a newly created Bitmap
	 * object, therefore, the {@code bitmap} passed in should be recycled by yourself.
	 * 
	 * @param bitmap
	 * @param maxSize
	 * @return The scaled Bitmap, the passed-in Bitmap when there is no need to
	 *         scale it or scaling fails, or null when {@code bitmap} is null or
	 *         {@code maxSize} is not positive.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
		AppMethodBeat.i(62844);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1967457116")) {
			Bitmap result = (Bitmap) change.ipc$dispatch("1967457116",new Object[]{bitmap,maxSize});
			AppMethodBeat.o(62844);
			return result;
		}
		if (bitmap == null || maxSize <= 0) {
			AppMethodBeat.o(62844);
			return null;
		}

		int originWidth = bitmap.getWidth();
		int originHeight = bitmap.getHeight();

		// Scaling happens only when either side exceeds maxSize; smaller bitmaps come back as the
		// same object, so the caller must not recycle the input unless a new bitmap was returned.
		if (originWidth > maxSize || originHeight > maxSize) {
			int shortDiameter = Math.min(originWidth, originHeight);
			int longDiameter = Math.max(originWidth, originHeight);

			// The long side becomes maxSize and the short side keeps the aspect ratio with integer
			// division: 4000x3000 with maxSize 1000 gives 1000*3000/4000 = 750, so 1000x750. A
			// square 2000x2000 takes the height-bigger branch and becomes 1000x1000.
			int scaledShortDiameter = maxSize * shortDiameter / longDiameter;

			boolean widthBigger = originWidth > originHeight;

			try {
				// If createScaledBitmap throws, the assignment never happens and the unscaled
				// input is returned.
				bitmap = Bitmap.createScaledBitmap(bitmap,
						widthBigger ? maxSize : scaledShortDiameter,
						widthBigger ? scaledShortDiameter : maxSize, true);
			} catch (Exception e) {
				// nothing to do
			}

			AppMethodBeat.o(62844);
			return bitmap;
		} else {
			AppMethodBeat.o(62844);
			return bitmap;
		}
	}

	/**
	 * Returns the downsampling factor for BitmapFactory from the source size in options.outWidth
	 * and outHeight, which must already be filled by a bounds-only decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int width, int height) {
		AppMethodBeat.i(62864);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1673060346")) {
			int result = (Integer) change.ipc$dispatch("1673060346",new Object[]{options,width,height});
			AppMethodBeat.o(62864);
			return result;
		}
		// A zero target, which computeTargetSize produces when its size argument is 0, means no
		// downsampling, so the full image gets decoded.
		if (width == 0 || height == 0) {
			AppMethodBeat.o(62864);
			return 1;
		}
		Logs.i("lz","--target viewWidth--:"+width);
		Logs.i("lz","--target viewHeight--:"+height);
		// Raw height and width of image
		final int bitmapWidth = options.outWidth;
		final int bitmapHeight = options.outHeight;
		Logs.i("lz","--source_bitmapWidth--:"+bitmapWidth);
		Logs.i("lz","--source_bitmapHeight--:"+bitmapHeight);
		int inSampleSize = 1;
		if (bitmapWidth > width || bitmapHeight > height) {
			// Each ratio is rounded and the smaller one wins, so neither decoded side falls far
			// below its target. A 4000x3000 source with a 800x800 target gives round(5.0)=5 and
			// round(3.75)=4, so the result is 4.
			final int widthScale = Math.round((float) bitmapWidth / (float) width);
			final int heightScale = Math.round((float) bitmapHeight / (float) height);
			Logs.i("lz","--widthScale--:"+widthScale);
			Logs.i("lz","--heightScale--:"+heightScale);
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = widthScale < heightScale ? widthScale : heightScale;
			Logs.i("lz","--inSampleSize--:"+inSampleSize);
		}
		AppMethodBeat.o(62864);
		return inSampleSize;
	}

	/**
	 * 生成圆角图片
	 * 
	 * @param color
	 * @param alpha
	 * @return
	 */
	public static Drawable createRoundRectDrawable(int color, int alpha) {
		AppMethodBeat.i(63014);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "402614912")) {
			Drawable result = (Drawable) change.ipc$dispatch("402614912",new Object[]{color,alpha});
			AppMethodBeat.o(63014);
			return result;
		}
		// Eight values are the x and y radii of the four corners, here 20 px each; the null inset
		// and inner radii make the rectangle fully filled.
		float[] outerR = new float[] { 20, 20, 20, 20, 20, 20, 20, 20 };
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(color);
		// setAlpha comes after setColor because setColor also replaces the paint's alpha with the
		// color's own alpha byte.
		drawable.getPaint().setAlpha(alpha);
		drawable.getPaint().setStyle(Paint.Style.FILL);

		AppMethodBeat.o(63014);
		return drawable;
	}

	/**
	 * Decodes the file at roughly the size where its longer side is dimenSize, then applies its
	 * EXIF rotation; returns null when the second decode fails.
	 */
	public static Bitmap decodeSampledBitmap(String bitmapPath, int dimenSize) {
		AppMethodBeat.i(62852);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1385794985")) {
			Bitmap result = (Bitmap) change.ipc$dispatch("1385794985",new Object[]{bitmapPath,dimenSize});
			AppMethodBeat.o(62852);
			return result;
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight, which the next two steps read.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bitmapPath, options);

		AtomicReference<Integer> w = new AtomicReference<Integer>(0);
		AtomicReference<Integer> h = new AtomicReference<Integer>(0);
		// w and h are reset to 0 inside the call, then set so the long side equals dimenSize and
		// the aspect ratio is kept.
		computeTargetSize(options, dimenSize, w, h);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, w.get(), h.get());

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// This decode reuses the same options, so the sample factor set above applies and the
		// result is about 1/inSampleSize of each source dimension.
		Bitmap resloveBitmap = BitmapFactory.decodeFile(bitmapPath, options);
		if (resloveBitmap != null) {
			// getExifRotation reads the file again; a non-zero angle produces a rotated copy, and
			// the unrotated decode is not recycled here.
			int rotation = getExifRotation(bitmapPath);
			if (rotation == 0) {
				AppMethodBeat.o(62852);
				return resloveBitmap;
			} else {
				Bitmap rotatedBitmap = rotateBitmap(rotation, resloveBitmap);
				AppMethodBeat.o(62852);
				return rotatedBitmap;
			}
		} else {
			AppMethodBeat.o(62852);
			return resloveBitmap;
		}
	}

	/**
	 * 生成选中效果的背景
	 * 
	 * @param pressedDraw
	 * @param unpressedDraw
	 * @return
	 */
	public static Drawable createStateDrawable(Drawable pressedDraw,
			Drawable unpressedDraw) {
		AppMethodBeat.i(63034);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-168218288")) {
			Drawable result = (Drawable) change.ipc$dispatch("-168218288",new Object[]{pressedDraw,unpressedDraw});
			AppMethodBeat.o(63034);
			return result;
		}
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { android.R.attr.state_pressed },
				pressedDraw);
		// StateListDrawable uses the first state set that matches, and an empty set matches every
		// state, so this fallback must be added after the pressed entry.
		stateList.addState(new int[] {}, unpressedDraw);
		AppMethodBeat.o(63034);
		return stateList;
	}

	/**
	 * yuvTobitmap
	 */
	public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
		AppMethodBeat.i(63079);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1451149095")) {
			Bitmap result = (Bitmap) change.ipc$dispatch("-1451149095",new Object[]{data,width,height});
			AppMethodBeat.o(63079);
			return result;
		}
		// The bytes are always read as NV21, so data must hold width*height*3/2 bytes in that
		// layout; the JPEG round trip at quality 80 is lossy.
		YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
		//得到yuv数据之后，创建一个ByteArrayOutputStream
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        //压缩写入stream
        image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
        byte[] imageBytes = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha, which fits a camera frame that has no
        // transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmapImage = android.graphics.BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length,options);
		AppMethodBeat.o(63079);
        return bitmapImage;
	}

	/**
	 * 图片对象转byte数组
	 * @param yuvImage
	 * @param format 1 为 I420，2 为 NV21
	 * @return
	 */
	public static byte[] imageToYuvBytes(Image yuvImage, int format) {
		AppMethodBeat.i(63067);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-543805792")) {
			byte[] result = (byte[]) change.ipc$dispatch("-543805792",new Object[]{yuvImage,format});
			AppMethodBeat.o(63067);
			return result;
		}
	        // The format argument is checked before the image, so a bad format code throws
	        // IllegalArgumentException even for an unsupported image.
	        if (format != 1 && format != 2) {
	            AppMethodBeat.o(63067);
	            throw new IllegalArgumentException("only support COLOR_FormatI420 and COLOR_FormatNV21");
	        }
			if (!isSupportedImageFormat(yuvImage)) {
			AppMethodBeat.o(63067);
			throw new RuntimeException(
			"can't convert Image to byte array, format " + yuvImage.getFormat());
			}
	        Rect crop = yuvImage.getCropRect();
	        int imageFormat = yuvImage.getFormat();
	        int width = crop.width();
	        int height = crop.height();
	        Image.Plane[] planes = yuvImage.getPlanes();
	        // Output size comes from the image's bits per pixel; for YUV_420_888 that is 12, so a
	        // 4x4 crop needs 16*12/8 = 24 bytes. rowData is one Y row stride long and is reused
	        // for every plane.
	        byte[] data = new byte[width*height*ImageFormat.getBitsPerPixel(imageFormat)/8];
	        byte[] rowData = new byte[planes[0].getRowStride()];
	        int channelOffset = 0;
	        int outputStride = 1;
	        for (int i = 0; i < planes.length; i++) {
	            switch (i) {
	                case 0:
	                    channelOffset = 0;
	                    outputStride = 1;
	                    break;
	                case 1:
	                    // In I420 output, plane 1 (U) follows the Y block and plane 2 (V) starts a
	                    // quarter-plane later; for a 4x4 crop U starts at 16 and V at 20, both
	                    // packed.
	                    if (format == 1) { // I420
	                        channelOffset = width*height;
	                        outputStride = 1;
	                    } else if (format == 2) { // NV21
	                        // In NV21 output, V starts at width*height and U one byte later, each
	                        // written at stride 2, so they interleave as VUVU; for 4x4 that is V
	                        // at 16, 18 and U at 17, 19.
	                        channelOffset = width*height + 1;
	                        outputStride = 2;
	                    }
	                    break;
	                case 2:
	                    if (format == 1) { // I420
	                        channelOffset = (int) (width*height*1.25);
	                        outputStride = 1;
	                    } else if (format == 2) { // NV21
	                        channelOffset = width*height;
	                        outputStride = 2;
	                    }
	                    break;
	            }
	            ByteBuffer buffer = planes[i].getBuffer();
	            int rowStride = planes[i].getRowStride();
	            int pixelStride = planes[i].getPixelStride();
	            // Chroma planes are half the Y size in each direction, so w, h and the crop corner
	            // are shifted right by one for planes 1 and 2.
	            int shift = (i == 0) ? 0 : 1;
				int w = width >> shift;
	            int h = height >> shift;
	            // Moves the read position to the crop's top-left pixel in this plane, using the
	            // plane's own row and pixel strides.
	            buffer.position(rowStride*(crop.top>>shift) + pixelStride*(crop.left>>shift));
	            for (int row = 0; row < h; row++) {
	                int length;
	                // When source and output are both packed, a whole row copies in one bulk get;
	                // otherwise the row goes through rowData and every pixelStride-th byte is
	                // picked.
	                if (pixelStride == 1 && outputStride == 1) {
	                    length = w;
	                    buffer.get(data, channelOffset, length);
	                    channelOffset += length;
	                } else {
	                    // Reads only through the row's last pixel, not a full stride; for w=2 and
	                    // pixelStride 2 that is 3 bytes, which also fits a buffer whose last row
	                    // is shorter than rowStride.
	                    length = (w - 1) * pixelStride + 1;
	                    buffer.get(rowData, 0, length);
	                    for (int col = 0; col < w; col++) {
	                        data[channelOffset] = rowData[col * pixelStride];
	                        channelOffset += outputStride;
	                    }
	                }
	                // The skip to the next row's start is left out after the last row, so the
	                // position never moves past the end of the buffer.
	                if (row < h - 1) {
	                    buffer.position(buffer.position() + rowStride - length);
	                }
	            }
	        }
	        AppMethodBeat.o(63067);
	        return data;
    }

	/**
	 * @param image
	 * @return true for NV21, YUV_420_888 and YV12 images
	 */
	public static boolean isSupportedImageFormat(Image image) {
		AppMethodBeat.i(63054);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "606276735")) {
			boolean result = (Boolean) change.ipc$dispatch("606276735",new Object[]{image});
			AppMethodBeat.o(63054);
			return result;
		}
		int format = image.getFormat();
		switch (format) {
		case ImageFormat.NV21:
		case ImageFormat.YUV_420_888:
		case ImageFormat.YV12:
			AppMethodBeat.o(63054);
			return true;

		default:
			AppMethodBeat.o(63054);
			return false;
		}
	}

	public static String readFileToBase64(String filepath,long off,long len){
		AppMethodBeat.i(63086);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-674730936")) {
			String result = (String) change.ipc$dispatch("-674730936",new Object[]{filepath,off,len});
			AppMethodBeat.o(63086);
			return result;
		}
		// An empty or null path returns null without opening anything.
		if (TextUtils.isEmpty(filepath)) {
			AppMethodBeat.o(63086);
			return null;
		}
		byte[] b = null;
		InputStream is = null;
		try {
			is = new FileInputStream(filepath);
			// A zero or negative off reads from the start of the file.
			if(off>0){
				is.skip(off);
			}
			// The byte count is the smaller of what available() reports and len, or all of it when
			// len is not positive; a 100-byte file with off 10 and len 50 gives min(90, 50) = 50.
			int leng = (int) (len>0?Math.min(is.available(),len):is.available());
			b = new byte[leng];
			is.read(b);
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			IOUtil.closeQuietly(is);
		}
		// b stays null when opening or sizing the stream fails, so those errors give null; a
		// failure during read still encodes the already allocated array.
		if (b != null) {
			String result = Base64Util.encodeBytes(b);
			AppMethodBeat.o(63086);
			return result;
		}
		AppMethodBeat.o(63086);
		return null;
	}


    /**
     * Returns options holding only the image's outWidth, outHeight and MIME type from a
     * bounds-only decode; no bitmap is kept.
     */
    public static BitmapFactory.Options getBitmapBounds(String pathName)
    {
    	AppMethodBeat.i(62660);
    	IpChange change = $ipChange;
    	if (AndroidInstantRuntime.support(change, "-608992554")) {
			BitmapFactory.Options result = (BitmapFactory.Options) change.ipc$dispatch("-608992554",new Object[]{pathName});
			AppMethodBeat.o(62660);
			return result;
		}
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        AppMethodBeat.o(62660);
        return options;
    }

	/**
	 * 根据长边的目标值计算另一边的值 保持宽高比例
	 */
	public static void computeTargetSize(BitmapFactory.Options options, int minSideDimenSize, AtomicReference<Integer> w, AtomicReference<Integer> h) {
		AppMethodBeat.i(62982);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2075828365")) {
			change.ipc$dispatch("-2075828365",new Object[]{options,minSideDimenSize,w,h});
			AppMethodBeat.o(62982);
			return;
		}
		if (w != null) {
			w.set(0);
		}
		if (h != null) {
			h.set(0);
		}
		int originWidth = options.outWidth;
		int originHeight = options.outHeight;
		// The longer side gets minSideDimenSize and the other side is scaled to match. A 3000x4000
		// source with 1000 gives w = round(3000/(4000/1000)) = 750 and h = 1000; a square source
		// takes the else branch. A size of 0 makes the divisor 0 in float math, so the scaled side
		// rounds to 0.
		if(originHeight > originWidth){
			if (w != null) {
				w.set(Math.round((float) originWidth / ((float) originHeight / minSideDimenSize)));
			}
			if (h != null) {
				h.set(minSideDimenSize);
			}
		}else{
			if (w != null) {
				w.set(minSideDimenSize);
			}
			if (h != null) {
				h.set(Math.round((float) originHeight / ((float) originWidth / minSideDimenSize)));
			}
		}
		AppMethodBeat.o(62982);
	}
	/**
     * Read the orientation information
     *
     * @param path path of file
     *
     * @return 90, 180, 270, or 0 for other orientations or on read error
     */
    public static int getExifRotation(String path)
    {
    	AppMethodBeat.i(62826);
    	IpChange change = $ipChange;
    	if (AndroidInstantRuntime.support(change, "-81070249")) {
			int rotation = (Integer) change.ipc$dispatch("-81070249",new Object[]{path});
			AppMethodBeat.o(62826);
			return rotation;
		}
        int result = 0;

        try
        {
        	// Only the three pure rotation tags map to angles; normal, flipped and transposed
        	// orientations, and a missing tag, leave the result at 0.
        	ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				result = 90;
			break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				result = 180;
			break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				result = 270;
			break;
			}
        }
        catch (IOException e)
        {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }

        AppMethodBeat.o(62826);
        return result;
    }

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		AppMethodBeat.i(62701);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1505503453")) {
			Bitmap result = (Bitmap) change.ipc$dispatch("1505503453",new Object[]{angle,bitmap});
			AppMethodBeat.o(62701);
			return result;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		try {
			// Rotating about the origin is fine here because createBitmap shifts the transformed
			// result so it starts at 0,0; width and height swap for 90 and 270.
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			AppMethodBeat.o(62701);
			return rotated;
		} catch (OutOfMemoryError e) {
			// When memory runs out the unrotated input is returned, so callers get a bitmap either
			// way but cannot tell whether it was rotated.
			CatchExceptionUtil.normalPrintStackTrace(e);
		}
		AppMethodBeat.o(62701);
		return bitmap;
	}

	/**
	 * Returns "" for a null or recycled bitmap or an empty name; otherwise returns the absolute
	 * path of dir/name.
	 */
	public static String saveBitmapToDir(String dir,Bitmap bitmap,String name){
		AppMethodBeat.i(62990);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "342524740")) {
			String result = (String) change.ipc$dispatch("342524740",new Object[]{dir,bitmap,name});
			AppMethodBeat.o(62990);
			return result;
		}
		if(bitmap==null || bitmap.isRecycled() || TextUtils.isEmpty(name)){
			AppMethodBeat.o(62990);
			return "";
		}

		File dirFile = new File(dir);
		String tempDir = dirFile.getAbsolutePath();
		File tempFile = new File(tempDir);
		// The directory tree is created when missing; mkdirs' return value is not checked, so a
		// failure only shows later in saveBitmap.
		if(!tempFile.exists()){
			tempFile.mkdirs();
		}
		File nameFile = new File(tempFile,name);
		// An existing file with this name is returned as it is, without writing the new bitmap.
		if(nameFile.exists()){
			String existingPath = nameFile.getAbsolutePath();
			AppMethodBeat.o(62990);
			return existingPath;
		}

		try {
			nameFile.createNewFile();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// The file created above is overwritten by saveBitmap's JPEG; the path is returned even if
		// saving printed an error.
		saveBitmap(bitmap,nameFile.getAbsolutePath());
		String savedPath = nameFile.getAbsolutePath();
		AppMethodBeat.o(62990);
		return savedPath;
	}



   /**
    * A null or already recycled bitmap is skipped, so calling this twice on the same bitmap does
    * not call recycle again.
    */
   public static void recycleBitmap(Bitmap bitmap){
	   AppMethodBeat.i(62985);
	   IpChange change = $ipChange;
	   if (AndroidInstantRuntime.support(change, "-137474046")) {
		   change.ipc$dispatch("-137474046",new Object[]{bitmap});
		   AppMethodBeat.o(62985);
		   return;
	   }
	   if(bitmap!=null && !bitmap.isRecycled()){
		   bitmap.recycle();
       }
	   AppMethodBeat.o(62985);
   }

	public static String createTempFileName(String filePath){
		AppMethodBeat.i(62997);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1999618769")) {
			String result = (String) change.ipc$dispatch("-1999618769",new Object[]{filePath});
			AppMethodBeat.o(62997);
			return result;
		}
		File tempFile = new File(filePath);
		String tempName = tempFile.getName();
		String[] names = tempName.split("\\.");
		// A name with no dot splits into one piece and gives null; "file." also gives null because
		// split drops the trailing empty piece.
		if(names.length>=2){
			// The last segment is the one after the final dot. So "photo.jpg" gives
			// "<millis>_temp.jpg", "a.b.jpg" gives "<millis>_temp.jpg", and ".png" gives
			// "<millis>_temp.png".
			String result = System.currentTimeMillis()+"_temp."+names[names.length-1];
			AppMethodBeat.o(62997);
			return result;
		}
		AppMethodBeat.o(62997);
		return null;
	}
}
