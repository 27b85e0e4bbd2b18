/*
 * Colours the first occurrence of a keyword inside a text. Call highlight() first, then
 * getSpannable(). highlight returns null when the text or keyword is empty or the keyword is
 * absent, and getSpannable then also returns null.
 */
package com.valnora.StarPlan.Teacher.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * keyword highlighter util
 */
public class KeywordHighlighter {
	
	private String text;
	private String keyword;
	private int color;
	private int start;
	private int end;
	private SpannableStringBuilder spannable;
	private Context context;
	
	/**
	 * color is a colour resource id, which highlight resolves.
	 */
	public KeywordHighlighter(Context context,String text,String keyword,int color){
		start = 0;
		end = 0;
		this.context = context;
		this.text = text;
		this.keyword = keyword;
		this.color = color;
	}

	public KeywordHighlighter highlight(){
		if(TextUtils.isEmpty(text)  || TextUtils.isEmpty(keyword))
			return null;
		if(text.contains(keyword)){
			// Only the first match is coloured; for example, "abcabc" with keyword "bc" colours
			// chars 1 to 3.
			start = text.indexOf(keyword);
			end = start + keyword.length();
			
			spannable = new SpannableStringBuilder(text);
			//解析颜色
			color = context.getResources().getColor(color);
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			// With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not coloured.
			spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return this;
		}else{
			return null;
		}
	}
	
	public SpannableStringBuilder getSpannable(){
		if(spannable != null){
			return spannable;
		}else{
			return null;
		}
	}
	
}
