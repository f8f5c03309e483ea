package de.calratix;

import ca.syberia.util.Log;
import ca.syberia.util.Platform;

import java.io.File;

/** This class is a JNI wrapper of the matrix32 or matrix64 library, depending on the system’s bitness.
 */
public class Matrix {
	/** Return value indicating the dongle returned no data.
	 */
	public static final short NO_DATA = 0;

	/** Return value indicating the communication with the dongle resulted in an error.
	 */
	public static final short COMMUNICATION_ERROR = -1;

	/** Return value indicating the specified user code does not match with the usercode in the protection file of the dongle.
	 */
	public static final short USERCODE_DISCREPANCY = -2;

	/**
	 * These are base names only. System.mapLibraryName adds the platform prefix and suffix, e.g.
	 * matrix64.dll on Windows or libmatrix64.so on Linux.
	 */
	private static final String MATRIX32_LIBRARY_NAME = "matrix32";

	private static final String MATRIX64_LIBRARY_NAME = "matrix64";

	/**
	 * This is read with System.getProperty, so it is a Java system property set with -D, not an
	 * environment variable. It names a directory, and the mapped file name is appended to it.
	 */
	private static final String DLL_LOCATION_PROPERTY = "MATRIX_DLL_LOCATION";

	static {
		// A VM can load only a native library of its own bitness. The choice between the two names
		// rests on Platform.is64Bit().
		final String libraryName_ = System.mapLibraryName(Platform.is64Bit() ? MATRIX64_LIBRARY_NAME : MATRIX32_LIBRARY_NAME);
		try {

			final String libraryLocation_ = System.getProperty(DLL_LOCATION_PROPERTY);
			if (libraryLocation_ != null) {
				Log.debug(Matrix.class.getName(), 2, "Attempting to load matrix DLL (" + libraryName_ + ") from " + libraryLocation_);
				// System.load needs an absolute path, hence getAbsolutePath. When the property is
				// set and this load fails, no fallback to java.library.path is tried.
				System.load(new File(libraryLocation_, libraryName_).getAbsolutePath());
			} else {
				Log.debug(Matrix.class.getName(), 3, "Letting the VM find and load matrix DLL (" + libraryName_ + ").  Current working directory is " + new File(" ").getAbsolutePath());
				// loadLibrary takes the bare name, maps it itself and searches java.library.path.
				System.loadLibrary(Platform.is64Bit() ? MATRIX64_LIBRARY_NAME : MATRIX32_LIBRARY_NAME);
			}
		} catch (final Throwable t) {

			// Throwable is caught because a failed load throws UnsatisfiedLinkError, which is an
			// Error and not an Exception. Swallowing it lets class initialization finish. Each
			// native method then throws UnsatisfiedLinkError when called, so a missing library
			// shows up at the first native call, not here.
			final String errorMessage_ = "Unable to load library (" + libraryName_ + ") -- java.library.path = " + System.getProperty("java.library.path");
			// Without a logging backend the message goes to standard error, so the load failure is
			// still reported.
			if (Log.hasBackend())
				Log.error(Matrix.class.getName(), 1, errorMessage_, t);
			else
				/** VM native output */
				System.err.println(errorMessage_);
		}
	}

	/**
	 * The class has only static members, so no instances are made. The native methods bind through
	 * JNI symbol names built from the package, class and method names. Renaming a method or moving
	 * the class breaks its binding to the library.
	 */
	private Matrix() {

	}

	/** Initialise the full API for 32-Bit and 16-Bit programs.
	 * Initialise the 32-Bit API for Borland C++ 5.02 (free downloadable version).
	 * Initialise NTDRV.SYS only. The package (SPO) for Accessing a port in WindowsXP is fetched (NT, 2K)
	 * @remarks This function can only be used if SetW95Access( 11 ) has been called before.
	 * @return 0 - Successfully accessed the DRV file.<br>
	 *         1 - DRV file was not accessed successfully.<br>
	 */
	public native static short Init_MatrixAPI();

	/** Closes the device driver and releases internal data.
	 * @return 0 - The API was disconnected without errors.<br>
	 *         1 - The API was already disconnected.<br>
	 */
	public native static short Release_MatrixAPI();

	/** Returns the version of this MATRIX® API module.
	 * @return Version number in INTEL format LowByte_HighByte
	 */
	public native static int GetVersionAPI();

	/** Returns the version of the device driver.
	 * @return If the DRV file has been found then the DRV version is returned in INTEL format LowByte_HighByte, otherwise 0 (FALSE) is returned.
	 */
	public native static int GetVersionDRV();

	/** Returns the version of the device driver MSUBDRV.SYS for 16-Bit programs
	 * @return If the SYS file has been found then the SYS version is returned in INTEL format LowByte_HighByte, otherwise 0 (FALSE) is returned.
	 */
	public native static int GetVersionDRV_USB();

	/** Loads MATRIX32.INV and sets this file to use the parallel port adapter directly. (Not possible with Windows NT, WK 2000/XP)
	 * @remarks For 32-Bit programs only. When using this function the dongle can be accessed under Windows 95 or 98 without calling
	 * Init_MatrixAPI().<br>
	 * Can only be used once.<br>
	 * The function is also useful if access to the dongle cannot be obtained due to an unknown port address or the port address cannot be read properly.<br>
	 * Attention: Do not use when IRQ is not correctly assigned to the parallel port!<br>
	 * The batch file GET_BASE.BAT is in the BC32 directory. The program GET_BASE finds the address automatically.
	 * @param base the address of the parallel port (LPT1, LPT2, or LPT3, not in the case of NT/WIN2000/WINXP or USb)<br>
	 *        11 - Access port via driver (Win95 or 98) or via I NpOut32.dll (NT/WK2000/WINXP)<br>
	 *        0 - Access via ports. To be used with all Windows versions<br>
	 */
	public native static void SetW95Access(short base);

	/** Returns the address of the parallel interface (LPT1 to LPT3) if Set_W95Access() is not used.
	 * @remarks The address is read from the BIOS and not from the user configuration.
	 * @param nr the number of the parallel port<br>
	 *        1..3 - Name one of the parallel interfaces LPT1, LPT2, or LPT3.<br>
	 * @return Address of the BIOS port<br>
	 *         0 - No Parallel port<br>
	 *         3BBh - Address of the mono port (LPT3).<br>
	 *         378h - Address of LPT1<br>
	 *         278h - Address of LPT2<br>
	 */
	public native static short GetPortAdr(short nr);

	/** Holds up pending parallel printer inquiries in order to perform an access of the parallel port. The application program must make sure that the printing
	 * is finished before calling ResumePrinterActivity().
	 * @return -1 - An error occurred. This function may be called several times. If e.g. calling this function two times then
	 *         ResumePrinterActivity has to be called two times as well in order to "reactivate" the printer activity.
	 *         n - Actual number of printer inquiries released.
	 */
	public native static short PausePrinterActivity();

	/** Finishes the pause status of all pending printer inquiries. This function reactivates printer inquiries.
	 * This function also has to be called whenever there occurred an error during the access of Dongle (such as 0 or -1), as the function
	 * holds up pending printer inquiries automatically (at least during USB access).
	 * @return -1 - An error occurred. If PausePrinterActivity() was called two times then this function has to be called two times as well
	 *         in order to "reactivate" the printer activity.
	 *         0 - no error occurred.
	 */
	public native static short ResumePrinterActivity();

	/** Finds a dongle which is plugged in the parallel or USB port.
	 * @return Number of ports to which a dongle is connected
	 */
	public native static short Dongle_Find();

	/** Finds all dongle in all interfaces (parallel, serial, USB, NET), returns information and activates the corresponding driver automatically. Can also be
	 * used to determine the number of dongles in every type of interface. <br>
	 * This function should be called only once.<br>
	 * 
	 * @param data[0..23] Array of integer for the information of the different types of interfaces, e.g. x1[1]<br>
	 *           data[0] - Number of dongles found in the parallel interfaces.<br>
	 *           data[1] - Number of dongles found in the serial port interfaces<br>
	 *           data[2] - Number of dongles found in the USB port<br>
	 *           data[3] - Number of dongles found from NET vendor code 1<br>
	 *           data[4] - Number of dongles found from NET vendor code 2<br>
	 *           data[5] - Number of dongles found from NET vendor code 3<br>
	 *           data[20] - Flag whether there are any MATRIX NET servers or not in the whole network.<br>
	 *           data[21] - Flag whether at least one IODC is available in the network.<br>
	 *           data[22] - Flag whether any dongle is found in the local computer or not.<br>
	 *           data[23] - Flag whether any dongle is found in the network or not.<br>
	 * @return The total number of dongle interfaces (dimension of diff[0..23].
	 */
	public native static short Dongle_FindEx(short data[]);

	/** Returns the number of dongle (parallel or USB) that have been found by calling Dongle_Find().
	 * @remarks By calling Dongle_Count, the number for the parallel or USB interface must be specified individually.
	 * @param interf Determine the interface to be queried.<br>
	 *        1 - Return the number of plugged dongles in the parallel port. If there is no dongle at all, LPT1 is used as default.<br>
	 *        2 - Return the number of plugged dongles in the USB port.<br>
	 * @return Number of the specified dongles in all interfaces.<br>
	 */
	public native static short Dongle_Count(short interf);

	/** Gets the interface version of the dongle.
	 * @param dongleNumber Dongle's serial number which can be retrieved from Dongle_ReadSerNr().
	 * @param options Determine the dongle performance.<br>
	 *        1 - Status of the dongles. (e.g. 527 - Software dongles)<br>
	 *        6 - No. of dongle that supports external source encryption (OTS)<br>
	 *        11 - specifying if the dongle support Edit protections to combine up to 10 files, and output one (EXE) file.<br>
	 * @return When options=1 to determine the status of the dongles.<br>
	 *         When options=6 to determine the no. of dongles supporting external source encryption.<br>
	 *         0 - Dongle status unknown<br>
	 *         1..255 - types of old Border dongles<br>
	 *         256..512 - types of old Optolock dongles.<br>
	 *         513..1023 - types of new Matrix dongles.<br>
	 *         1024..4096 - types of Matrix dongles detected under USB.<br>
	 *         4097..8192 - types of Matrix dongles detected under LAN.<br>
	 *         <br>
	 *         When options=11 to return information about Edit protections <br>
	 *         0 - IODC does not support Edit protections. It can only combine up to 5 files to a new file.<br>
	 *         1 - IODC-1 supports Edit protections to combine up to 10 files, and
	 *         output one new EXE file.<br>
	 */
	public native static int Dongle_Version(short dongleNumber, short options);

	/** Gets the model type of the dongle.
	 * @param dongleNumber dongles serial number which can be retrieved from dongle_ReadSerNr().
	 * @param options Determine the hardware version of the dongle.<br>
	 *        1 - Status of the dongles. (e.g. 527 - Software dongles)<br>
	 *        11 - Delivered model type of dongle. 3(BUSB), 20(MUSB), 200(M2USB), 201(M2LPT), 202, 203(M3LPTa), 204(M3USBa), 210(M3LPT), 211(M3USB), 212(M4USB), 214(M4NET)<br>
	 *        12 - Number of RAM memory of the dongle.<br>
	 *        13 - Model code.<br>
	 * @return Status of the dongle.<br>
	 *           When options=1, 2, 5, or 11 - return the model type mentioned above.<br>
	 *           When options=12 - return the RAM memory<br>
	 *           When options=13 - return the model code.Depend on the model type of the Dongle: 1 - BBORDER, 20 - MUSB, 21 - MLPT, 22 - MOPT, 24 - MRS, 25 - MRS485,
	 *           100 - IODC.<br>
	 */
	public native static int Dongle_Model(short dongleNumber, short options);

	/** Gets the RAM capacity of the dongle.
	 * @param dongleNo Dongle's serial number which can be retrieved from Dongle_ReadSerNr().
	 * @param options If one of the following options is specified, the function will return the information of the specified dongle options.
	 *        1 - find and return the RAM capacity (Size) of the dongle's program memory, in bytes
	 *        2 - find and return the RAM capacity (Size) of the dongle's data memory, in bytes
	 *        3 - find and return the size of dongle's total memory, in bytes
	 * @return 0 - The dongleNo is invalid or options is out of range.
	 *         The function executed without any problem.
	 */
	public native static short Dongle_MemSize(short dongleNo, short options);

	/** Reads a specified number of words from memory of the dongle. The data in the dongle is encrypted by an algorithm and can only be read by using this
	 * function. (Does not support edit protection).
	 * @param dongleNumber Dongle?s number returned from dongleFind().
	 * @param data[0...size-1] Array of integer or pointer of the data found, e.g. dataArray
	 * @param size The number of bytes to be read [1..25]. Variable data is of SHORT type and works only on local dongle.
	 * @param keyValue The 16-Bit key value. Variable data is of SHORT type and works only on local dongle.
	 * @param address The dongle address to be read.
	 *        Note:If the reading of a dongle is interrupted, the retrieved data will be deleted. This function only works on local dongle.
	 * @return 1 - operation was successful.<br>
	 *         0, -1 or -2 - operation was unsuccessful.<br>
	 */
	public native static short Dongle_ReadData(int dongleNumber, int data[], short size, short keyValue, short address);

	/** Reads a specified number of words from memory of a dongle. The data in the dongle is encrypted by an algorithm and can only be read by using this
	 * function. (Does not support edit protection).
	 * @param passwordHandle Dongle's number returned from Dongle_Find9().
	 * @param data[0...size-1] Array of integer or pointer of the data found, e.g. dataArray
	 * @param size The number of bytes to be read [1..25].
	 * @param keyValue The 16-Bit key value.
	 * @param address The dongle address to be read.
	 * @param options Determines the way how to use the address.
	 * @return 1 - operation was successful.<br>
	 *         0, -1 or -2 - operation was unsuccessful.<br>
	 */
	public native static short Dongle_ReadDataEx(int passwordHandle, int data[], short size, short keyValue, short address, short options);

	/** Returns the serial number of a dongle. The order in which serial numbers are returned (if n>1) is the sequence in which the dongle have been found at
	 * memory map of the computer. The first dongle must be plugged in the first parallel port, then the function will return n=1. When n=1 is returned then the
	 * same dongle is returned each time this function is called. Serial number can be obtained through either parallel or USB port. Dongle_Find() must be
	 * called before you can get the serial number of the Dongle. Serial number can always be retrieved even when the dongle is protected with a user code
	 * (Error code -2). If the dongle is running on the TwinLock mode, the serial number of the normal dongle (not running on the TwinLock mode) will be
	 * returned.
	 * @param n The no. of dongles connected to the parallel port or USB port.
	 * @param arrangeID Specify the way of finding serial numbers: either based on order of removal or order of installation.<br>
	 *            0 - the order in which serial numbers are returned is the sequence in which the dongle have been found at memory map of the computer. The dongle
	 *            which is called by n=1 will only be called if it is the first one to have been found. In other words, if you found and fetched two dongles,
	 *            disconnected the 2nd one, and run the function again with n=2, the function will return 65535 as valid serial number.<br>
	 *            1 - the order in which serial numbers are returned is the sequence in which the dongle have been found at memory map of the computer plus USB port,
	 *            without or without disconnecting any dongle.<br>
	 * @param port The port-no. a dongle uses.
	 *            2 - USB port. Any value given in "port" other than 2 will lead to the use of parallel port as default.
	 * @return If there is no dongle found at all, or no dongle found for the value specified in "port" or there is a power loss for a dongle, 0 (FALSE) will be
	 *         returned.
	 *         Otherwise, the serial number of the dongle will be returned. (Valid serial numbers can be any value except 0). <br>
	 */
	public native static int Dongle_ReadSerNr(int n, short arrangeID, short port);

	/** Writes a specified number of words to dongle memory. Each location can only be written once due to characteristics of the EPROM memory.
	 * @param dongle Dongle's number returned from Dongle_Find().
	 * @param data[0...size-1] Array of integer data to be stored, e.g. dataArray
	 * @param size The number of bytes to be read [1..25]. Variable data is of SHORT type and works only on local dongle.
	 * @param keyValue The 16-Bit key value. Variable data is of SHORT type and works only on local dongle.
	 * @param address The dongle address to store the data.
	 * @return <br>
	 *         0 - This option has been locked. Either at least one location has already been written to, or the locking function dongle_WriteKey()<br>
	 *         has been used to lock this location.<br>
	 *         -1 - The function was entered with invalid parameters.<br>
	 */
	public native static short Dongle_WriteData(int dongle, int data[], short size, short keyValue, short address);

	/** Writes specified bytes multiple times to dongle memory. This function is the same as dongle_WriteData, but does not support edit protection. (Does not
	 * support deregistering).
	 * @param passwordHandle No. of a program accessing the API. Can be 0 or an address to the char array returned from Dongle_Find9().
	 * @param data[0...25] Array of encrypted data to be stored, e.g. keyA
	 * @param size The number of bytes to be written. 1..25.
	 * @param keyValue The 16-Bit key value.
	 * @param address The dongle address to store the bytes.
	 * @param options The write options.
	 * @return 1 - operation was successful.
	 *         0, -1 or -2 - operation was unsuccessful.
	 */
	public native static short Dongle_WriteDataEx(int passwordHandle, int data[], short size, short keyValue, short address, short options);

	/** This function works only on dongles running at the MATRIX Lock 2, MATRIX Lock 3 and MATRIX Lock 4 mode, but not yet on dongles running at the
	 * TwinLock mode. It performs three functions:
	 * <li>Enter the User Code into dongle memory. This is the 16-Bit UserCode that can be selected by the programmer (e.g. in the associated project).
	 * </li>
	 * <li>Lock a user code in a dongle. The user code can only be written once, and cannot be written if the codeFlag is 0.</li>
	 * <li>Set the key processing level in the dongle. This locks the dongle for programming by the manufacturer.</li>
	 * @param dongle Dongle's number returned from Dongle_Find().
	 * @param key The User code to be entered into the MATRIX Lock program. The number range of key is 0..65535. The key (user code) value 0 will not be
	 *            registered, the key will remain uninitialized.
	 * @param option Spezifies the way the User Code is used for.
	 *        0 - The User Code will be written and locked.
	 *        1 - The User Code will be written to the dongle but not locked.
	 *        2 - Time period for which a dongle can be used. If the given date is before the current date of system, then -1 will be returned. The function
	 *        returns -3 if the dongle is not programmed with Clock.
	 * @param flags Depends on "option" whether time period or security level.
	 *            When option = 0, the time period is specified by setting this parameter. The key security level is defined as levels 1 to 6. The lower is the
	 *            number of the level, the higher is the degree of security and complexity of algorithm used. This function can write keys to the dongle and
	 *            increase their security level when called for the first time. If called for a second time, the write instruction will be blocked, but the
	 *            security level of the key could be increased or set to 6 ?"sealed". If this happens, the key cannot be read or written to again. If The security
	 *            level is 6 then the key will be "sealed" and the function cannot be used anymore.
	 *            1..255 - Security level<br>
	 *            other values - no function<br>
	 *            When option = 2, the time period for which a dongle can be used is specified by setting this parameter. Valid values are 0..255.<br>
	 * @return When option=1, this function returns -1 if key is out of range.<br>
	 *         When option=2, the function will return a proper value corresponding to the given date that indicate how long the dongle can be used before it runs
	 *         out of memory. It returns -1 if the given date is before the current date of system. Check with the programmer's handbook to see what error code
	 *         the function may return.<br>
	 *         The function may return one of these values if option=0.
	 * @return 0 - The dongle should not be used. This return code is sent back to the calling function when the calling function calls more than 6 times on Dongle.
	 *         1 - The key was correctly entered into the dongle. This is always the case when you are using a dongle for the first time. For example, it is the
	 *         first time you use your software and the security level is 1.
	 *         2 - The write modus is not allowed.
	 *         3 - It is not the first time to use the dongle. The security level value is reached, so the key could not be read or written to again. For example,
	 *         it is the second time you use your software and the security level value is 1.
	 *         4 - The key was entered successfully. You can use the key to call the function again. ( It's not first time to use the software, and the security
	 *         level is greater than 1 ).
	 *         5 - The key is sealed. The pogrammed key will be written to the dongle but cannot be read or written to again.
	 *         6 - The key was currently sealed, and time period for which a dongle can be used is specified by setting "flags" parameter.
	 *         This function will not decrement this value of Clock if the Clock.HAS.NOT.STOPPED bit is set in the Key Flags.
	 *         The function returns -3 if the dongle is not programmed with Clock.
	 */
	public native static short Dongle_WriteKey(int dongle, int key[], short option, short flags);

	/** Returns the security level and status of the key for specified dongle as well as the status of Clock. This is for use with dongles in Key mode (MATRIX
	 * Lock 2, MATRIX Lock 3 and MATRIX Lock 4) only.
	 * @param dongle Dongle?s number returned from Dongle_Find().
	 * @param mode Depending on the mode set for the dongle when programmed, this function retuns information about sealed condition of the dongle,
	 *            including the the security level of the key and whether the Clock timer is running or not.
	 *            0 - return the status of the seal flag and the Clock flag as well as the security level of the key.
	 *            1 - return the status of the Clock timer. The key security level is set to 0.
	 *            2 - return the status of the seal flag and the security level. The Clock flag is set to 0.
	 * @param dummy Not used.
	 * @return If mode is 0, the function can return values like this (in hexadecimal coding):
	 *           00FF 1 level 1. key values locked. This is the first time you use the dongle.
	 *           0801 2 level 2. seal bit set but not locked. It's not the first time to use the dongle.
	 *           0802 2 level 2. key values in seal condition. It's not the first time to use the dongle.
	 *           1003 3 level 3. security bit written into the dongle by dongle_WriteKey() using the seal option. Now the key can no longer being read or written
	 *           to.
	 *           1201 4 level 4. dongle locked with the write option. User code can be written once more.
	 *           1202 4 level 4. dongle unlocked, but there is no further level. Means that the dongle has been used for more than 4 times, the user code writing
	 *           instruction was called with the MOD_UNLOCK_BLOCK instruction.
	 *           2002 5 level 5. key values locked but no new values have been written.
	 *           2003 5 level 5. the key was locked one level sealed memory execution with instruction sealed (MOD_EXECUTE_SEAL).
	 *           4004 6 level 6. key values sealed and key written into sealed memory. Now, the key can no more being read or written to again.
	 *           80xx 7XX Clock timer is running. The key security level is 0.
	 */
	public native static short Dongle_GetKeyFlag(int dongle, short mode, short dummy);

	/** Returns (encrypts) data based upon the values that are input into this function.
	 * @param dongle dongle's number that can be returned from Dongle_Find() or 0 if the function is used by the NET API.
	 * @param data Array of values to be encrypted.
	 * @param size The number of values.
	 * @param keyValue The key value.
	 * @return <br>
	 *         0 or -1 - This function has been called with invalid parameters.
	 *         It could be that the resulting value was not suitable for use with the Limit function.
	 *         2..65535 (FFFF) - Password ID which has to be compared with dongle limit.
	 */
	public native static short Dongle_EncryptData(int dongle, int data[], short size, short keyValue);

	/** Returns the original values for (de-encrypts) specified values based upon key value.
	 * @param dongle dongle's number that can be returned from Dongle_Find() or 0 if the function is used by the NET API.
	 * @param data Array of values to be de-encrypted.
	 * @param size The number of values.
	 * @param keyValue The key value.
	 * @return <br>
	 *         0 or -1 - This function has been called with invalid parameters.<br>
	 *         It could be that the resulting value was not suitable for use with the Limit function.<br>
	 *         2..65535 (FFFF) - Password ID which has to be compared with dongle limit.<br>
	 */
	public native static short Dongle_DecryptData(int dongle, int data[], short size, short keyValue);

	/** Configures MATRIX NET API by using coded string.
	 * @param comDevice It specifies the way the computer communicates with the dongle.<br>
	 *        1 - Parallel port<br>
	 *        2 - USB port<br>
	 *        4 - COM1<br>
	 *        10 - All interfaces<br>
	 * @param password Set the password that is used when LogIn_MatrixNet() is called. The length of this string has to be in the range between 1 and 64 characters.
	 * @return <br>
	 *         1 - success<br>
	 *         0 - no success.<br>
	 *         -1 - If the configuration String is not valid.<br>
	 */
	public native static short SetConfig_MatrixNet(short comDevice, String password);

	/** Returns the settings related to MATRIX NET.
	 * @param flags Spezifies the user requested status or setting.<br>
	 *        1 - IP address to which the last successful call did go.<br>
	 *        2 - Time of active (from this change forward) sessions<br>
	 *        3 - Time of inactive (last much above 1 second sometimes) sessions. It is long depends on existing internet dialing speed.<br>
	 *        4 - Status of a communication within this computer and to the NET dongle.<br>
	 * @return <br>
	 *         The return value is related with which flags are provided by the user.<br>
	 *         When flag = io or 1, it returns 0 if there is no IP address found, -1 if there is some problem accessing Matrix Service configuration, or any value of
	 *         the IP address of a server.<br>
	 *         When flag = 2 or 3, it returns the amount of decrement.<br>
	 *         When flag = 4, it returns 1 when session has started successfully, 0 if accessing Matrix Service configuration failed, 3 if the introduced password by
	 *         the user does not match the password provided by the dongle, 8 if no connection is found, and 16 if there is something wrong with Matrix Service. Value
	 *         returned from the call to log in is returned if failed.<br>
	 */
	public native static int GetConfig_MatrixNet(short flags);

	/** Automatically searches the network and connects to a NET dongle in the network. The password to be used can be set
	 * calling SetConfig_MatrixNet() before this function is called.
	 * @param dongle Dongle?s number returned from Dongle_Find(), If NET API is used, this parameter is not used and will be 0.
	 * @param search Specifies the search modus.
	 *         0 - Automatically log in the network. Searches at first for the local server, then with extended search (search all subnets).<br>
	 *         1 - Search depends on type of configuration.<br>
	 *         1 for multiple or no servers found - automatic search and then if not success, search for indirect IP address of IODCs in the Internet<br>
	 *         1 for single server - try IODC list or the single named server<br>
	 *         2 - Search for named server and then for named IODC in the network(s).<br>
	 *         3 - Search for named IODC and then for named server in the network(s).<br>
	 *         4 - Search only for named server in this network(s), not searching for any IODC. Not searching for IODCs in subnets anyway.<br>
	 *         5 - Search for named server and the for any IODCs in the network(s).<br>
	 * @param settingsUnchanged When this parameter is set to false, the connection is made for this process and process childs only. When this parameter is set to
	 *            true then the global settings will be changed as well.
	 * @return <br>
	 *         int that is between 0x93e as positive values and -0x93e as negative values<br>
	 *         0 - success<br>
	 *         1 - error<br>
	 *         >1, <0 - a value received from the called servers<br>
	 */
	public native static short LogIn_MatrixNet(int dongle, short search, short settingsUnchanged);

	/** Automatically searches the network and connects to a NET dongle in the network. The password to be used can be set
	 * calling SetConfig_MatrixNet() before this function is called.
	 * @param dongle Dongle?s number returned from Dongle_Find(), If NET API is used, this parameter is not used and will be 0.
	 * @param search Specifies the search modus.
	 *         0 - Automatically log in the network. Searches at first for the local server, then with extended search (search all subnets).<br>
	 *         1 - Search depends on type of configuration.<br>
	 *         1 for multiple or no servers found - automatic search and then if not success, search for indirect IP address of IODCs in the Internet<br>
	 *         1 for single server - try IODC list or the single named server<br>
	 *         2 - Search for named server and then for named IODC in the network(s).<br>
	 *         3 - Search for named IODC and then for named server in the network(s).<br>
	 *         4 - Search only for named server in this network(s), not searching for any IODC. Not searching for IODCs in subnets anyway.<br>
	 *         5 - Search for named server and the for any IODCs in the network(s).<br>
	 * @param settingsUnchanged When this parameter is set to false, the connection is made for this process and process childs only. When this parameter is set to
	 *            true then the global settings will be changed as well.
	 * @return <br>
	 *         int that is between 0x93e as positive values and -0x93e as negative values<br>
	 *         0 - success<br>
	 *         1 - error<br>
	 *         >1, <0 - a value received from the called servers<br>
	 */
	public native static short LogOut_MatrixNet(int dongle, short search, short settingsUnchanged);
}
