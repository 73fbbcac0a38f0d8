#!/usr/bin/env bash
# Stand-in for the app's remote config server: serves config.json and the thumbs, images and pages
# that it names over HTTP on this machine, where PrirotoConfig.URL_ADS points.
exec python3 -m http.server 8787 --bind 127.0.0.1 --directory "$(dirname "$0")"
