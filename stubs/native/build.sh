#!/bin/sh
# Stand-in build (not served by any registry): gcc-builds the native engine stand-ins into the folder given (default target/native).
set -e
cd "$(dirname "$0")"
OUT=${1:-../../target/native}
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
CFLAGS="-O2 -shared -fPIC -I$JDK/include -I$JDK/include/linux"
mkdir -p "$OUT"
gcc $CFLAGS -o "$OUT/libinteractivate_seg.so" interactivate_seg.c
gcc $CFLAGS -o "$OUT/libvos.so" vos.c
gcc $CFLAGS -o "$OUT/libomp.so" omp.c
