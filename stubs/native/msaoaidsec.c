/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec.so), which is not served: an empty library,
   built for the host by the Maven build, so that IApplication's System.loadLibrary("msaoaidsec") succeeds. */
int msaoaidsec_stand_in;
