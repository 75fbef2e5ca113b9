/*
 * Rebuilds a RequestMessage from a SafeParcel. The object header gives the end offset, and each
 * field header is read and routed by its id into a local variable. The message is then built from
 * the collected values.
 */
package app.service.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// End offset of this object's data; the loop below reads until it.
		int position = SafeParcelReader.validateObjectHeader(parcel);
		String originKey = null;
		boolean state = false;
		boolean fetch = false;
		boolean virtual = false;
		String[] capabilities = null;
		long firstVerMajor = 0L;
		long firstVerMinor = 0L;
		// Fields that never appear keep their defaults: null strings and array, false flags and
		// zero longs.
		while (parcel.dataPosition() < position) {
			int num = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(num)) {
				case 2 -> firstVerMajor = SafeParcelReader.readLong(parcel, num);
				case 3 -> originKey = SafeParcelReader.createString(parcel, num);
				case 4 -> firstVerMinor = SafeParcelReader.readLong(parcel, num);
				case 5 -> fetch = SafeParcelReader.readBoolean(parcel, num);
				case 6 -> capabilities = SafeParcelReader.createStringArray(parcel, num);
				case 7 -> state = SafeParcelReader.readBoolean(parcel, num);
				case 8 -> virtual = SafeParcelReader.readBoolean(parcel, num);
				// Unknown ids are skipped by their stored length, so extra fields do not break
				// parsing.
				default -> SafeParcelReader.skipUnknownField(parcel, num);
			}
		}
		// Throws if reading did not stop exactly at the header's end offset.
		SafeParcelReader.ensureAtEnd(parcel, position);
		// Arguments follow field-id order, 2 through 8.
		return new RequestMessage(firstVerMajor, originKey, firstVerMinor, fetch, capabilities, state, virtual);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RequestMessage[size];
	}
}
