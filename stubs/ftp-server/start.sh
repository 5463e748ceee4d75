#!/bin/bash
# Stand-in for OxyMob's FTP server ([FTP_COMMON] of OxyMob.ini: 127.0.0.1, port 2121, user oxymob, password oxymob):
# Apache FtpServer (Maven Central's org.apache.ftpserver:ftpserver-core) serving the folder given as argument.
# Usage: stubs/ftp-server/start.sh FOLDER [PORT]   (runs in the foreground; Ctrl-C stops it)
set -euo pipefail
[ $# -ge 1 ] || { echo "usage: $0 FOLDER [PORT]" >&2; exit 2; }
dossier=$(cd "$1" && pwd)
cd "$(dirname "$0")"
exec mvn -q -B compile exec:java -Dexec.args="$dossier ${2:-2121}"
