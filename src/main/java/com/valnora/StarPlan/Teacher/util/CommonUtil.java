/*
 * Static helpers that read the screen width, percent-encode runs of wide characters in a URL, and
 * load images with Glide after passing the URL through that encoding.
 */
package com.valnora.StarPlan.Teacher.util;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;

public class CommonUtil {

	public static int getScreenWidth(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Width of the default display in pixels.
		return wm.getDefaultDisplay().getWidth();
	}

	public static String percentEncode(String url){
		// Compares the byte count in the platform default charset with the char count. When they
		// are equal, every char took one byte and the URL is returned unchanged.
		int len = url.getBytes().length;

		int lengthb = url.length();

		if(len != lengthb)
		{
			StringBuilder sb = new StringBuilder();
			String buff = "";
			// one step past the end, so a trailing run of wide characters is written out too
			for (int i = 0; i <= url.length(); i++)
			{

				// Past the end, x is 0. That takes the flush branch, which writes out any pending
				// run but appends no character.
				char x = i < url.length() ? url.charAt(i) : 0;
				// Chars above 256 are gathered into buff. Any other char first flushes buff as %XX
				// bytes and is then copied as it is.
				if (x > 256)
				{
					buff += x;
				}
				else
				{
					if (buff.length() > 0)
					{
						byte[] bb = buff.getBytes();
						for (int ii = 0; ii < bb.length; ii ++)
						{
							sb.append('%');
							// The high nibble is written first, then the low one; for example,
							// byte 0xE4 becomes "%E4".
							sb.append("0123456789ABCDEF".charAt((bb[ii] & 0xf0) >> 4));
							sb.append("0123456789ABCDEF".charAt((bb[ii] & 0xf) >> 0));
						}

						buff = "";
					}

					if (i < url.length())
						sb.append(x);
				}
			}
			url = sb.toString();
		}
		return url;
	}

	private static Handler handler = new Handler();

	private static Toast toast;

	private static Runnable cancelToastTask = new Runnable()
	{
		@Override
		public void run() {
			toast.cancel();
		}
	};

	public static void loadImage(ImageView imageView,String url){
		// A null url skips the load and leaves the ImageView as it is.
		if(url!=null)
		 	Glide.with(FFApplication.context).load(percentEncode(url)).into(imageView);
	}

}
