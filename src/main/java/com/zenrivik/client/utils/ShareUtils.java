/*
 * Rewrites mention markup in shared text to a plain @userName form.
 */
package com.zenrivik.client.utils;

import com.google.common.base.Strings;

import java.util.regex.Matcher;

public class ShareUtils
{
	/**
	 * 需要兼容微博的输出
	 * 将新浪微博的输出字符串转换成其它微博的转发格式
	 * <p>@+{@code Uid}+#+userName+:+空格 ->> @+userName+空格
	 */
	public static String replaceMentions(String content)
	{
		if (Strings.isNullOrEmpty(content))
		{
			return content;
		}
		Matcher matcher = Patterns.MENTION.matcher(content);
		while (matcher.find() && matcher.groupCount() >= 2)
		{
			// group 0 record mention content
			String group0 = matcher.group(0);
			// group 2 record userName portion
			String group2 = matcher.group(2);
			String replace = "@" + group2;
			// String.replace swaps every copy of the matched text, while the matcher keeps
			// scanning the original string.
			content = content.replace(group0, replace);
		}
		return content;
	}
}
