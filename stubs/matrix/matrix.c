/*
 * Stand-in for the Matrix dongle device library (libmatrix64.so) behind de.calratix.Matrix.
 * It talks to no device: it answers from the plain list of dongle serial numbers given in the
 * environment variable MATRIX_DONGLE_SERIALS (numbers separated by commas or spaces, e.g.
 * "1234,5678"; unset or empty means no dongle). An entry of 0 or below is handed back as the
 * device's result code for that dongle. Only the four functions MatrixDongle calls are here.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *            -o target/libmatrix64.so stubs/matrix/matrix.c
 */
#include <jni.h>
#include <stdlib.h>

#define SERIALS_ENV "MATRIX_DONGLE_SERIALS"

/* Reads entry n (1-based) of the list into *value; returns the number of entries. */
static int read_serials(int n, long *value)
{
	const char *p = getenv(SERIALS_ENV);
	int count = 0;
	char *end;

	if (p == NULL) {
		return 0;
	}
	while (*p != '\0') {
		if (*p == ',' || *p == ' ') {
			p++;
			continue;
		}
		long v = strtol(p, &end, 10);
		if (end == p) {
			break;
		}
		count++;
		if (count == n && value != NULL) {
			*value = v;
		}
		p = end;
	}
	return count;
}

JNIEXPORT jshort JNICALL Java_de_calratix_Matrix_Init_1MatrixAPI(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jshort JNICALL Java_de_calratix_Matrix_Release_1MatrixAPI(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jshort JNICALL Java_de_calratix_Matrix_Dongle_1Count(JNIEnv *env, jclass cls, jshort interf)
{
	return (jshort) read_serials(0, NULL);
}

/* MatrixDongle passes the vendor code first and the dongle index (1..count) second. */
JNIEXPORT jint JNICALL Java_de_calratix_Matrix_Dongle_1ReadSerNr(JNIEnv *env, jclass cls, jint n, jshort arrangeID, jshort port)
{
	long value = 0;

	read_serials(arrangeID, &value);
	return (jint) value;
}
