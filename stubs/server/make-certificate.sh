#!/usr/bin/env bash
# Makes the event backend stand-in's self-signed TLS certificate (keystore.p12) and the trust store
# the app's JVM is given (truststore.p12), in the folder named, once.
set -euo pipefail
dir=$1
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool=$(dirname "$(readlink -f "$(command -v java)")")/keytool
hosts=$(tr ' ' '\n' < "$(dirname "$0")/../hosts" | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd, -)
"$keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=events.example \
  -ext "SAN=$hosts,ip:127.0.0.1" -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
"$keytool" -exportcert -alias stub -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/stub.cer"
"$keytool" -importcert -noprompt -alias stub -file "$dir/stub.cer" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass changeit
