#!/usr/bin/env bash
# ./run.sh test: builds the app and runs every test. ./run.sh start: starts the app under
# Robolectric and writes a PNG of each screen to target/. Both run the config stand-in
# (stubs/server/serve.sh) meanwhile.
set -e
cd "$(dirname "$0")"
stubs/server/serve.sh > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 50); do
    (exec 3<> /dev/tcp/127.0.0.1/8787) 2> /dev/null && break
    sleep 0.2
done
if [ "$1" = start ]; then
    mvn -B test -Dtest=StartTest#start -Dsurefire.failIfNoSpecifiedTests=false
    ls target/*.png
else
    mvn -B test
fi
