// Stand-in for the conversion SDK's init callback (not served).
package base;

public class SdkCallback {
}
