#!/bin/bash
# Stand-in launcher: starts StandInServer (the stand-in for the outside web services) and runs
# the program with it as HTTP proxy. Run from the project root after "mvn -q -DskipTests package".
# Environment: PORT (default 8089), NOWPLAYING (now-playing file, default /tmp/nowplaying.txt).
cd "$(dirname "$0")/.." || exit 1
PORT=${PORT:-8089}
NOWPLAYING=${NOWPLAYING:-/tmp/nowplaying.txt}
cpfile=$(mktemp)
out=$(mvn -q -B dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile="$cpfile" 2>&1) || { echo "$out" >&2; exit 1; }
CP="target/classes:$(cat "$cpfile")"
rm -f "$cpfile"
java -cp "$CP" StandInServer "$PORT" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 100); do
	(exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
	kill -0 $server 2>/dev/null || { echo "start.sh: StandInServer did not start" >&2; exit 1; }
	sleep 0.2
done
[ -e "$NOWPLAYING" ] || : > "$NOWPLAYING"
export PATH="$PWD/stubs/bin:$PATH"
java -Dfile.encoding=UTF-8 -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -Ditunes.nowplaying="$NOWPLAYING" -cp "$CP" Main
