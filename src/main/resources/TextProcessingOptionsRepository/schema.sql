-- The text processing options repository. Run on every connection, so it only creates what is missing.
CREATE TABLE IF NOT EXISTS tpo_base (
  id VARCHAR(40) PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS tpo_set (
  id VARCHAR(40) PRIMARY KEY,
  level VARCHAR(40),
  project_id VARCHAR(40)
);
