#!/usr/bin/env bash
# Turns the AARs Maven resolved into something javac/kotlinc/aapt/Robolectric can use.
# Called by Maven (generate-sources) as: android-res.sh <android-all.jar>, cwd = project basedir.
# In : target/aar-main.txt, target/aar-test.txt (class paths written by dependency:build-classpath)
# Out: AAR classes unpacked into target/classes (test AARs into target/test-classes),
#      target/generated-sources/r (the app's R.java, and a small R for every AAR package),
#      target/app.ap_ (compiled resources + manifest, read by Robolectric via test_config.properties)
set -euo pipefail
ALL=$1; T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/fwext $T/pins $T/generated-sources/r
mkdir -p $T/aar $T/fwext/res/values $T/classes $T/test-classes $T/generated-sources/r

# 1. aapt only knows the Android 10 framework: stub the public android resources that are newer
#    (android:attr/lStar, @android:color/system_*, ...) with their real ids taken from android-all,
#    in a tiny second framework package passed as another -I.
aapt dump resources $FW | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\): flags=0x4.*/\1 \2/p' | sort -u > $T/fwext/known.txt
javap -cp "$ALL" -constants 'android.R$attr' 'android.R$id' 'android.R$style' 'android.R$string' 'android.R$dimen' \
  'android.R$color' 'android.R$integer' 'android.R$bool' 'android.R$drawable' | awk '
  NR==FNR { known[$1" "$2]; next }
  /^public final class android.R\$/ { t = $4; sub(/.*\$/, "", t); next }
  / static final int .* = / { n = $(NF-2); v = $NF + 0; if (t == "style") gsub("_", ".", n)
    if ((t" "n) in known) next
    if (t == "attr") print "<attr name=\"" n "\"/>"
    else if (t == "id") print "<item type=\"id\" name=\"" n "\"/>"
    else if (t == "style") print "<style name=\"" n "\" parent=\"\"/>"
    else if (t == "dimen") print "<dimen name=\"" n "\">0dp</dimen>"
    else if (t == "integer") print "<integer name=\"" n "\">0</integer>"
    else if (t == "bool") print "<bool name=\"" n "\">false</bool>"
    else if (t == "string") print "<string name=\"" n "\">x</string>"
    else print "<" t " name=\"" n "\">#0000</" t ">"
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v }
  BEGIN { print "<resources>" } END { print "</resources>" }' $T/fwext/known.txt - > $T/fwext/res/values/values.xml
echo '<manifest package="android"/>' > $T/fwext/AndroidManifest.xml
aapt package -f -x -M $T/fwext/AndroidManifest.xml -S $T/fwext/res -F $T/fwext/fwext.apk

# 2. unpack the AARs (Maven's order: dependents before their dependencies, so overrides win in aapt)
S=(); P=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in $(tr ':' '\n' < $T/aar-$scope.txt | grep '\.aar$'); do
    d=$T/aar/$(echo $a | awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}'); mkdir -p $d; unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
    [ $scope = main ] && [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    # aapt v1 lacks newer aapt2 syntax: <macro> (inline them), forward @id/ refs,
    # <id name=..>, android: attrs re-declared with a format
    if grep -qs '<macro ' $d/res/values/*.xml; then
      grep -h '<macro ' $d/res/values/*.xml | sed 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|\1 \2|' > $d/macros.txt
      for f in $(grep -rl '@macro/\|<macro ' $d/res); do
        awk 'NR==FNR { m[$1] = $2; next } /<macro / { next }
             { while (match($0, /@macro\/[A-Za-z0-9_.]+/)) $0 = substr($0, 1, RSTART-1) m[substr($0, RSTART+7, RLENGTH-7)] substr($0, RSTART+RLENGTH); print }' \
          $d/macros.txt $f > $f.tmp && mv $f.tmp $f
      done
    fi
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +   # forward @id refs
    sed -i -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g; s|<attr \(name="android:[^"]*"\) format="[^"]*"|<attr \1|g' $d/res/values*/*.xml
  done
done

# 3. compile resources: app first (wins), then the pinned ids of the first commit's R$*.java files
#    (pins.py), then the AARs, into target/app.ap_ and the app's R.java.
mkdir -p $T/pins/res/values; python3 pins.py $T/pins/res/values/public.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S $T/pins/res "${S[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I $FW -I $T/fwext/fwext.apk -J $T/generated-sources/r -F $T/app.ap_ 2> >(grep -Ev '^ResourceType W|^warning: Package not found for resource #0101' >&2)
# Each AAR package gets an R whose inner classes extend the app's (same ids; --extra-packages would
# write a full copy of R.java per package, ~2.6 MB each).
R=$(find $T/generated-sources/r -name R.java); APP=$(sed -n 's/^package \(.*\);/\1/p' $R)
sed -i 's/public static final class /public static class /' $R
P+=(com.fentedex.baselib com.belmevel.libimgvideo com.fentedex.personinfolibrary)   # the app's own library packages
for p in $(printf '%s\n' "${P[@]}" | sort -u | grep -vx "$APP"); do
  mkdir -p $T/generated-sources/r/${p//.//}
  { echo "package $p; public final class R {"
    sed -n "s/^    public static class \([a-z_]*\) {/  public static final class \1 extends $APP.R.\1 {}/p" $R; echo "}"; } > $T/generated-sources/r/${p//.//}/R.java
done
