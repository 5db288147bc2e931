package com.zenrivik.client.utils;

import com.google.common.base.Strings;

import java.util.Random;

public class RandomUtils
{
	private RandomUtils() {
		// Blocks instantiation, including through reflection.
		throw new AssertionError();
	}
	
	public static final String alphanumericChars = 
			"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String digitChars = 
			"0123456789";
	public static final String letterChars = 
			"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String upperCaseChars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String lowerCaseChars = 
			"abcdefghijklmnopqrstuvwxyz";
	
	/**
	 * 产生一个指定长度的随机的字母、数字序列
	 * @param count
	 * @return
	 */
	public static String randomAlphanumeric(int count)
	{
		return randomFromChars(alphanumericChars, count);
	}
	
	/**
	 * 产生一个指定长度的随机的数字序列
	 * @param count
	 * @return
	 */
	public static String randomDigits(int count) 
	{
		return randomFromChars(digitChars, count);
	}
	
	/**
	 * 产生一个指定长度的随机的字母序列
	 * @param count
	 * @return
	 */
	public static String randomLetters(int count)
	{
		return randomFromChars(letterChars, count);
	}
	
	/**
	 * 产生一个指定长度的随机的大写字母序列
	 * @param count
	 * @return
	 */
	public static String randomUpperCase(int count)
	{
		return randomFromChars(upperCaseChars, count);
	}
	
	/**
	 * 产生一个指定长度的随机小写字母序列
	 * @param count
	 * @return
	 */
	public static String randomLowerCase(int count)
	{
		return randomFromChars(lowerCaseChars, count);
	}
	
	/**
	 * 从参数的字母集合中抽取指定个数的随机的字母组成字符串
	 * @param chars 字母集合
	 * @param count 长度
	 * @return 随机字符串
	 */
	public static String randomFromChars(String chars, int count)
	{
		// A null or empty character set returns null, not "".
		if (Strings.isNullOrEmpty(chars))
		{
			return null;
		}
		char[] cs = chars.toCharArray();
		return randomFromCharArray(cs, count);
	}
	
	/**
	 * 从参数的字母集合中抽取指定个数的随机的字母组成字符串
	 * @param chars 字母集合
	 * @param count 长度
	 * @return 随机字符串
	 */
	public static String randomFromCharArray(char[] chars, int count) 
	{
		// A negative count returns null. A count of 0 returns "".
		if (null == chars || 0 == chars.length || count < 0)
		{
			return null;
		}
		StringBuilder builder = new StringBuilder(count);
		// A fresh Random is created on every call.
		Random rand = new Random();
		
		for (int i = 0; i < count; ++i)
		{
			int k = rand.nextInt(chars.length);
			builder.append(chars[k]);
		}
		return builder.toString();
	}
	
	/**
	 * 产生一个小于参数的随机的整数
	 * @param n
	 * @return
	 */
	public static int randomIntBelow(int n)
	{
		return randomIntInRange(0, n);
	}
	
	/**
	 * 产生一个在参数区间范围内的随机数, 不包含参数right
	 * @param left
	 * @param right
	 * @return
	 */
	public static int randomIntInRange(int left, int right)
	{
		// left > right returns 0, not left. left == right returns left, even though right is
		// otherwise excluded. For example, (3, 7) yields 3 to 6.
		if (left > right)
		{
			return 0;
		}
		if (left == right)
		{
			return  left;
		}
		Random rand = new Random();
		// If right - left overflows int, the bound becomes negative and nextInt throws
		// IllegalArgumentException.
		return left + rand.nextInt(right - left);
	}
	
	/**
	 * 随机调整数组中元素的次序
	 * @param arr
	 * @return
	 */
	public static boolean shuffle(Object[] arr)
	{
		if (null == arr)
		{
			return false;
		}
		return partialShuffle(arr, arr.length);
	}
	
	/**
	 * randomly pick n elements of {@code arr} into its last n positions
	 * 
	 * @param arr 待操作的数组
	 * @param n subset大小
	 * @return
	 */
	public static boolean partialShuffle(Object[] arr, int n)
	{
		// n must be between 0 and arr.length. Otherwise false is returned and the array is left
		// unchanged.
		if (null == arr || n < 0)
		{
			return false;
		}
		int len = arr.length;
		if (len < n)
		{
			return false;
		}

		// Fills positions from the end. For length 5 and n = 2, index 4 is filled first, then
		// index 3.
		for(int i = 1; i <= n; ++i)
		{
			int k = randomIntBelow(len - i + 1);
			// swap arr[k], arr[len - i]
			Object t = arr[len - i];
			arr[len - i] = arr[k];
			arr[k] = t;
		}
		return true;
	}
	
	public static int[] shuffleInts(int[] arr)
	{
		if (null == arr)
		{
			return null;
		}
		return randomSampleInts(arr, arr.length);
	}
	
	/**
	 * 获得随机子集
	 * @param arr 待操作的数组
	 * @param k 结果集的大小
	 * @return
	 */
	public static int[] randomSampleInts(int[] arr, int k)
	{
		// k must be between 0 and arr.length, otherwise null is returned. k = 0 gives an empty
		// array.
		if (null == arr || k < 0)
		{
			return null;
		}
		int len = arr.length;
		if (len < k)
		{
			return null;
		}
		
		int[] result = new int[k];
		
		for(int i = 1; i <= k; ++i)
		{
			int r = randomIntBelow(len - i + 1);
			// save to result
			result[i - 1] = arr[r];
			// swap arr[r], arr[len - i]
			int t = arr[len - i];
			// The swap reorders arr in place, so the caller's array is modified.
			arr[len - i] = arr[r];
			arr[r] = t;
		}
		return result;
	}
}
