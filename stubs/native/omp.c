// Stand-in for the OpenMP runtime libomp that the AI engine loads (not served here): it only has to load.
int omp_get_max_threads(void) { return 1; }
