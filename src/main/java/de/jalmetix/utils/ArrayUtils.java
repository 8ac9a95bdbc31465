package de.jalmetix.utils;

/**
 * Collection of utility methods to deal with arrays
 */
public class ArrayUtils {

	
	/**
	 * The class is not meant to be instantiated. The constructor throws even when reached through
	 * reflection.
	 */
	private ArrayUtils(){
		throw new AssertionError();
	}

	/**
	 * Gets last value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 2, then the output
	 * will be 1.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from last element again or return the default value.
	 * @return last value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static int getLast(int[] source, int target, int defaultValue, boolean cycleIf){
		// The primitive overloads throw on an empty array, whereas the generic overload returns
		// defaultValue for an empty or null array. A null primitive array throws a
		// NullPointerException here.
		if(source.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		
		// The array is boxed so the generic search can be reused. Elements are compared with
		// ObjectUtils.isEquals.
		Integer[] newSource = ObjectUtils.transformIntArray(source);
		Integer newTarget = Integer.valueOf(target);
		Integer newDefaultValue = Integer.valueOf(defaultValue);
		
		// Unboxing cannot hit null here. Both the boxed default and every boxed element are
		// non-null.
		return getLast(newSource, newTarget, newDefaultValue, cycleIf).intValue();
	}
	
	/**
	 * Gets last value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 2, then the output
	 * will be 1.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from last element again or return the default value.
	 * @return last value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static long getLast(long[] source, long target, long defaultValue, boolean cycleIf){
		if(source.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		
		Long[] newSource = ObjectUtils.transformLongArray(source);
		Long newTarget = Long.valueOf(target);
		Long newDefaultValue = Long.valueOf(defaultValue);
		
		return getLast(newSource, newTarget, newDefaultValue, cycleIf);
	}
	
	
	/**
	 * Gets last value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 2, then the output
	 * will be 1.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from last element again or return the default value.
	 * @return last value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static<V> V getLast(V[] source, V target, V defaultValue, boolean cycleIf){
		// A null or empty array yields defaultValue.
		if(ArrayUtils.isEmpty(source)){
			return defaultValue;
		}
		
		int targetIndex = -1;
		
		// Only the first occurrence of target counts. Example: [5, 3, 5] with target 5 finds index
		// 0.
		for(int i = 0; i < source.length; i++){
			
			V current = source[i];
			
			if(ObjectUtils.isEquals(target, current)){
				targetIndex = i;
				break;
			}
		}
		
		/*
		 * The target value is not part of the array.
		 */
		if(targetIndex == -1){
			return defaultValue;
		}
		
		/*
		 * At this point we have some potential candidates:
		 * 
		 * a) the target is the first element: return the last element when 
		 * cycling, otherwise the default value.
		 * b) otherwise return the value at i - 1
		 */
		if(targetIndex == 0){
			// With cycling, [1, 2, 3, 4] and target 1 return 4. For a single element [7], target 7
			// returns 7 itself.
			if(cycleIf){
				return source[source.length - 1];
			}else{
				return defaultValue;
			}
		}
		
		return source[targetIndex - 1];
	}
	
	/**
	 * Gets last value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 2, then the output
	 * will be 1.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from last element again or return null.
	 * @return last value of specific target coming from source array, if it 
	 * cannot find then just return null.
	 */
	public static<V> V getLast(V[] source, V target, boolean cycleIf){
		// With a null default, a null result cannot be told apart from a null element in the
		// array.
		return getLast(source, target, null, cycleIf);
	}
	
	/**
	 * Gets next value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 1, then the output
	 * will be 2.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from the first element again or return the default value.
	 * @return Next value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static int getNext(int[] source, int target, int defaultValue, boolean cycleIf){
		if(source.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		
		Integer[] newSource = ObjectUtils.transformIntArray(source);
		Integer newTarget = Integer.valueOf(target);
		Integer newDefaultValue = Integer.valueOf(defaultValue);
		
		return getNext(newSource, newTarget, newDefaultValue, cycleIf).intValue();
	}
	
	/**
	 * Gets next value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 1, then the output
	 * will be 2.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from the first element again or return the default value.
	 * @return Next value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static long getNext(long[] source, long target, long defaultValue, boolean cycleIf){
		if(source.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		
		Long[] newSource = ObjectUtils.transformLongArray(source);
		Long newTarget = Long.valueOf(target);
		Long newDefaultValue = Long.valueOf(defaultValue);
		
		// The long overload never gets null here, for the same reason as the int overload.
		return getNext(newSource, newTarget, newDefaultValue, cycleIf).longValue();
	}
	
	/**
	 * Gets next value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 1, then the output
	 * will be 2.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param defaultValue The default value in case cannot find any. If the 
	 * target value cannot be found in the array, just return the default value
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from the first element again or return the default value.
	 * @return Next value of specific target coming from source array, if it 
	 * cannot find then just return the defaultValue.
	 */
	public static<V> V getNext(V[] source, V target, V defaultValue, boolean cycleIf){
		if(ArrayUtils.isEmpty(source)){
			return defaultValue;
		}
		
		int targetIndex = -1;
		
		for(int i = 0; i < source.length; i++){
			
			V current = source[i];
			
			// Only the first match counts. Duplicates later in the array are ignored.
			if(ObjectUtils.isEquals(target, current)){
				targetIndex = i;
				break;
			}
		}
		
		/*
		 * The target value is not part of the array.
		 */
		if(targetIndex == -1){
			return defaultValue;
		}
		
		/*
		 * At this point we have some potential candidates:
		 * 
		 * a) the target is the last element: return the first element when 
		 * cycling, otherwise the default value.
		 * b) otherwise return the value at i + 1
		 */
		if(targetIndex == source.length - 1){
			// With cycling, [1, 2, 3, 4] and target 4 return 1. Without cycling the result is
			// defaultValue.
			if(cycleIf){
				return source[0];
			}else{
				return defaultValue;
			}
		}
		
		return source[targetIndex + 1];
	}
	
	/**
	 * Gets next value from an array of specified target value.<p>
	 * i.e: if source array = [1, 2, 3, 4] and target is 1, then the output
	 * will be 2.
	 * 
	 * @param source Source array, cannot be null and must have at least one 
	 * element to work well.
	 * @param target The target value.
	 * @param cycleIf If there is no value is left in the array of specified target 
	 * value, has to check cycle from the first element again or return null.
	 * @return Next value of specific target coming from source array, if it 
	 * cannot find then just return null.
	 */
	public static<V> V getNext(V[] source, V target, boolean cycleIf){
		// The result is null both when target is missing and when it sits last without cycling.
		return getNext(source, target, null, cycleIf);
	}
	
	/**
	 * Gets the boolean value indicates whether the given array is empty or not. 
	 * Then input array accepts all type of object that extends Object class.
	 * @param array The array of V.
	 * @return True if array is empty (i.e, equals null or has length is zero), 
	 * otherwise false.
	 */
	public static<V> boolean isEmpty(V[] array){
		// A null array counts as empty.
		if(array == null || array.length == 0){
			return true;
		}
		
		return false;
	}
	
}
