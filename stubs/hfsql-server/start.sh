#!/bin/bash
# Stand-in for the HFSQL Client/Server database that OxyMob.cnx names: installs MariaDB from Debian's packages
# when missing, starts it on 127.0.0.1 when none runs, and creates the database, user and tables of OxyMob.cnx
# (database oxytrace, user oxymob, password oxymob, port 3306).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)

if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mariadb-admin -uroot ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld 2>/dev/null || true
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --bind-address=127.0.0.1 --port=3306
	for _ in $(seq 1 60); do
		mariadb-admin -uroot ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS oxytrace;
CREATE USER IF NOT EXISTS 'oxymob'@'localhost' IDENTIFIED BY 'oxymob';
CREATE USER IF NOT EXISTS 'oxymob'@'127.0.0.1' IDENTIFIED BY 'oxymob';
GRANT ALL PRIVILEGES ON oxytrace.* TO 'oxymob'@'localhost';
GRANT ALL PRIVILEGES ON oxytrace.* TO 'oxymob'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
mariadb -uroot oxytrace < "$here/schema.sql"
echo "HFSQL server stand-in ready: MariaDB on 127.0.0.1:3306, database oxytrace, user oxymob"
