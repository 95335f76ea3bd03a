#!/bin/sh
# Unpacks the AAR libraries into the class path and compiles every resource with Debian's aapt into
# R classes for the app and each library package, plus the resource apk that Robolectric loads.
set -e
T=${1:-target}; mkdir -p $T; T=$(cd $T && pwd); rm -rf $T/aar-x $T/generated-sources/r; mkdir -p $T/aar-x $T/classes $T/generated-sources/r
PKGS=""; RES=""
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n; mkdir -p $d; (cd $d && unzip -qo $a)
  find $d/res -name "*.xml" -path "*values*" -exec sed -i "s/<id name=\"\([^\"]*\)\"[ ]*\/>/<item type=\"id\" name=\"\1\"\/>/g" {} + 2>/dev/null || true
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar -x 'META-INF/*' 2>/dev/null)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -d $d/res ]; then RES="$RES -S $d/res"; PKGS="$PKGS:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -A src/main/assets \
  --extra-packages ${PKGS#:} -F $T/resources.ap_
