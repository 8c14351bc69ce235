#!/usr/bin/env python3
"""Moves the anim resources to type 0x01 after Debian's aapt has run.

The code names its anims by number (0x7f01xxxx, as the app was first built), but aapt 1 always
gives type 0x01 to attr. public.xml pins the anims at type 0x03 with the right entry numbers;
this swaps types 0x01 (attr, which this app leaves empty) and 0x03 in the resource table and in
R.java. Usage: anim_type.py <resources.ap_> <R.java>"""
import struct, sys, zipfile

ap, rjava = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(ap) as z:
    entries = [(i, z.read(i.filename)) for i in z.infolist()]
arsc = next(bytearray(data) for i, data in entries if i.filename == "resources.arsc")

pkg = struct.unpack_from("<H", arsc, 2)[0]            # table header size
pkg += struct.unpack_from("<I", arsc, pkg + 4)[0]      # past the global string pool
header, size = struct.unpack_from("<HI", arsc, pkg + 2)
type_strings = pkg + struct.unpack_from("<I", arsc, pkg + 268)[0]

# The type names: swap "attr" (index 0) and "anim" (index 2); both are four bytes long.
count, _, flags, strings = struct.unpack_from("<IIII", arsc, type_strings + 8)
hsize = struct.unpack_from("<H", arsc, type_strings + 2)[0]
at = [type_strings + strings + struct.unpack_from("<I", arsc, type_strings + hsize + 4 * i)[0] for i in (0, 2)]
skip = 2                                               # UTF-8: two length bytes; UTF-16: one length word
width = 1 if flags & 0x100 else 2
names = [bytes(arsc[p + skip:p + skip + 4 * width]) for p in at]
assert names[0].replace(b"\0", b"") == b"attr" and names[1].replace(b"\0", b"") == b"anim", names
arsc[at[0] + skip:at[0] + skip + 4 * width], arsc[at[1] + skip:at[1] + skip + 4 * width] = names[1], names[0]

# The typeSpec and type chunks carry their type id in byte 8.
chunk = pkg + header
while chunk < pkg + size:
    kind, _, length = struct.unpack_from("<HHI", arsc, chunk)
    if kind in (0x0201, 0x0202) and arsc[chunk + 8] in (1, 3):
        arsc[chunk + 8] = 4 - arsc[chunk + 8]
    chunk += length

with zipfile.ZipFile(ap, "w") as z:
    for info, data in entries:
        z.writestr(info, bytes(arsc) if info.filename == "resources.arsc" else data)
source = open(rjava).read()
open(rjava, "w").write(source.replace("=0x7f03", "=0x7f01"))
