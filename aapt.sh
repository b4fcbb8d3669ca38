# Unpacks the AAR dependencies and makes R and the resource package with Debian's aapt.
set -e
t=target; mkdir -p $t/generated-sources/r $t/classes
res=""; pk=""
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf ../$(basename $a) classes.jar AndroidManifest.xml res)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ]; then res="$res -S $d/res"; pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  --extra-packages ${pk#:} -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
