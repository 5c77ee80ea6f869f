/*
 * Static helpers: time counts from a fixed reference moment, a shared random source, a byte-mixing
 * string encoder with Base64 output, and a reversible ID code in base-25 letters. The file also
 * holds a timer-driven music fade-out.
 */
package corei.hiddencircle;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Timer;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class Misc 
{
	/**
	 * Seeded with the seconds elapsed since the reference moment.
	 */
	public static Random MiscRandom = new Random(GetCurrentSecond());

	public static long GetZeroMillis()
	{
		Calendar zeroDayCalendar = Calendar.getInstance();
		// Calendar months are zero-based, so month 0 is January.
		zeroDayCalendar.set(2015,0,1,0,0,0);
		return zeroDayCalendar.getTimeInMillis();
	}
	
	public static long GetCurrentSecond()
	{
		return ((System.currentTimeMillis() - GetZeroMillis()) / 1000L);
	}
	public static int GetMinute(Date date)
	{
		Calendar eDate = Calendar.getInstance();
		eDate.setTime(date);
		// Whole minutes between the reference moment and date; GetMillisofMinute maps a minute
		// count back to epoch milliseconds.
		return (int)((eDate.getTimeInMillis() - GetZeroMillis()) / 60000L);
	}
	public static long GetMillisofMinute(int Minute)
	{
		return GetZeroMillis() + ((long)Minute * 60000L);
	}
	
	public static int GetCurrentMinute() 
	{
		return (int)(GetCurrentSecond() / (60));
	}
	
	public static int GetCurrentDay()
	{
		int daysBetween = 0;
		// Counts by stepping one calendar day at a time from the reference, so the loop runs once
		// per day elapsed.
		Calendar eDate = Calendar.getInstance();
		Calendar sDate = Calendar.getInstance();
		
		sDate.set(2015,0,1,0,0,0);
		eDate.setTime(new Date());
							
		while (sDate.before(eDate))
		{
			sDate.add(Calendar.DAY_OF_MONTH,1);
			daysBetween++;
		}
		
		while (sDate.after(eDate))
		{
			eDate.add(Calendar.DAY_OF_MONTH,1);
			daysBetween++;
		}
		
		return daysBetween;
	}	
	public static int getRandomBetween(int min, int max) 
	{
	    // Both ends are included: with min 3 and max 5, nextInt(3) gives 0 to 2, so the result is
	    // 3 to 5.
	    return MiscRandom.nextInt((max - min) + 1) + min;
	}
	
	public static String encodeString(String str)
	{
		byte[] data = str.getBytes();
		
		byte xorValue = 100;
				
		for (int count = 0; count < data.length; count++)
		{
			// The mixing byte starts at 100 and adds each byte times ten, wrapping in byte
			// arithmetic, so it depends on the whole input.
			xorValue += (byte)(data[count] * 10);
		}
				
		for (int count = 0; count < data.length; count++)
		{
			// Each position is XORed with a different byte, (count + 1) times the mixing byte,
			// truncated to 8 bits.
			data[count] ^= (byte)((count * xorValue) + xorValue);
		}
		
		return new String(Base64Coder.encode(data));
	}
	
	public static int DecodeID(String IDKey)
	{
		try
		{
			// The first two letters hold the multiplier, and EncodeID keeps it in the range 30 to
			// 379, which always takes exactly two base-25 digits.
			long Multiplier = StringToInt64(IDKey.substring(0,2));
			long Multiplied = StringToInt64(IDKey.substring(2));
			long Check = (long) (Multiplied / Multiplier);
			// The remainder must divide evenly, otherwise the key is rejected with -1, as any
			// parse failure is.
			if ((Check * Multiplier) == Multiplied)
			{
				return ((int)((Multiplied) / Multiplier)) - 1000;
			}
		}
		catch(Exception e)
		{
		
		}
		return -1;
	}

	public static String Int64ToString(long Value)
	{
		String Ret = "";
		while (Value > 0) 
		{
			// Least significant digit first, with A as 0: 30 gives 'F' (5), then 'B' (1), so "FB";
			// zero gives an empty string.
			Ret += (char)((Value % 25) + 65);
			Value /= 25;
		}
		return Ret;
	}

	public static long StringToInt64(String Value)
	{
		char[] Chrs = Value.toCharArray();
		long Ret = 0;
		for (int count = 0; count < Chrs.length; count++)
		{
			Ret *= 25;
			// Reads the characters from last to first, undoing Int64ToString: "FB" becomes 1, then
			// 1×25+5=30.
			Ret += (Chrs[Chrs.length - count - 1] - 65);
		}
		return Ret;
	}
	
	public static String EncodeID(int ID)
	{
		int Value = MiscRandom.nextInt(350) + 30;	
		// Example: ID 5 with multiplier 30 gives 1005×30 = 30150; DecodeID divides by 30 and
		// subtracts 1000 to recover 5.
		long UserID = (ID + 1000L) * Value;
		String Key = Int64ToString(Value) + Int64ToString(UserID);
		return Key;
	}
	
    public static String changeString(String message, String oldName, String newName)
    {
        return message.replace(oldName, newName);
    }
    
	public static void fadeOutMusic(final Music music,final float timeout)
	{
		final float fadeRate = 0.01f;
		// The task repeats every 0.01 s, so timeout/0.01 ticks of this step empty the volume:
		// volume 1 and timeout 2 give a step of 0.005 over 200 ticks.
		final float MUSIC_FADE_STEP = (music.getVolume() * fadeRate) / timeout;
		Timer.schedule(new Timer.Task() 
		{
	        @Override
	        public void run() 
	        {
	            // Once less than one step remains, the music stops and the repeating task cancels
	            // itself.
	            if (music.getVolume() >= MUSIC_FADE_STEP) 
	            {
	                music.setVolume(music.getVolume() - MUSIC_FADE_STEP);
	            } 
	            else 
	            {
	                music.stop();
	                this.cancel();
	            }
	        }
		}, 0, fadeRate);
	}	
}
