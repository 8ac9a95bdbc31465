package de.jalmetix.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the text parses as an int within the bounds, or as the start of one.
 * The bounds may be given in either order.
 */
public class RMInputFilterMinMax implements InputFilter {

	private final int max;
	private final int min;

	// ***********************************************************************
	// Constructor
	// ***********************************************************************
	
	/**
	 * Constructor
	 */
	public RMInputFilterMinMax( final int min, final int max ) {
		this.min = min;
		this.max = max;
	}
	
	// ***********************************************************************
	
	/**
	 * Constructor with string arguments
	 */
	public RMInputFilterMinMax( final String min, final String max ) {
		this.min = Integer.parseInt( min );
		this.max = Integer.parseInt( max );
	}

	// ***********************************************************************
	// Overrides
	// ***********************************************************************
	
	@Override
	public CharSequence filter( final CharSequence source, final int start, final int end, final Spanned dest,
											  final int dstart, final int dend ) {
		// The new text is dest with dstart..dend replaced by source. For example, "1" plus "5" gives 15, which is
		// accepted for the range 1..20.
		try {
			final String newString = dest.subSequence( 0, dstart ).toString()
					+ source.subSequence( start, end ).toString()
					+ dest.subSequence( dend, dest.length() ).toString();
			final int value = Integer.parseInt( newString );

			// A positive number below the range is kept while more digits can still bring it into
			// the range, so "1" is typed on the way to 15 in 10..20.
			if ( isInRange( min, max, value ) || ( value > 0 && value < Math.min( min, max ) && value * 10L <= Math.max( min, max ) ) ) {
				return null;
			}
		} catch ( final NumberFormatException nfe ) {
			
		}

		// Text that does not parse, such as "-" alone or a value beyond int range, and other
		// out-of-range values are rejected by replacing the input with nothing. Returning null
		// keeps the input.
		return "";
	}

	// ***********************************************************************
	// Methods
	// ***********************************************************************

	private boolean isInRange( final int min, final int max, final int value ) {
		// Reversed bounds are handled too: min 10 and max 1 accept 1 through 10, inclusive at both
		// ends.
		return max > min ? value >= min && value <= max : value >= max && value <= min;
	}
	
}
